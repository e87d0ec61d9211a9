// Stand-in for the com.amaxsoftware engine; none is read here.
package com.amaxsoftware.oge.utils;

public class Parameters {
}
