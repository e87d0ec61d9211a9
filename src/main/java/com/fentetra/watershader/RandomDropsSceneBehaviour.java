/*
 * While ENABLED, adds a drop at a random point to WaterShader's touch stack each time more than
 * PERIODICITY (2500) has passed since the previous drop.
 */
package com.fentetra.watershader;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.context.ASceneBehaviour;
import com.amaxsoftware.oge.utils.Parameters;

public class RandomDropsSceneBehaviour extends ASceneBehaviour {
	public static boolean ENABLED=true;

	public static int PERIODICITY=2500;

	protected long lastDropTime=0;

	public RandomDropsSceneBehaviour(Parameters parameters) {
		super(parameters);
	}

	@Override
	public void dt(OGEContext ctx, long dt, int frameTime, float lastFrameExtraTime) {
		if (!ENABLED) return;
		// dt is used as an absolute time: it is stored in lastDropTime and used as the touch time,
		// which toFloatArray subtracts from System.currentTimeMillis().
		if (dt-lastDropTime>PERIODICITY) {
			lastDropTime=dt;
			// nextFloat() × 0.7 + 0.15 keeps each coordinate within [0.15, 0.85), away from the
			// texture edges.
			WaterShader.Touch touch = new WaterShader.Touch(ctx.getRandom().nextFloat()*.7f+.15f, 
					ctx.getRandom().nextFloat()*.7f+.15f, dt);
			WaterShader.touches.touches.add(0, touch);
			WaterShader.touches.touches.pop();
		}
	}

}
