// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine;

public enum EWorkType {
	PRO
}
