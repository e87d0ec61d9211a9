// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.context;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.utils.*;

public abstract class ASceneBehaviour {

	public ASceneBehaviour(Parameters parameters) {
	}

	public abstract void dt(OGEContext ctx, long dt, int frameTime, float lastFrameExtraTime);
}
