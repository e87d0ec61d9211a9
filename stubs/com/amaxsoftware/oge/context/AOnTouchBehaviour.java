// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.context;

import android.view.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.utils.*;

public abstract class AOnTouchBehaviour {

	public AOnTouchBehaviour(Parameters parameters) {
	}

	public abstract void onTouch(MotionEvent event, OGEContext ctx, float[] v1, float[] v2);
}
