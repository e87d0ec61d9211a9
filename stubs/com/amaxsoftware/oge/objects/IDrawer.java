// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.objects;

import android.content.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.utils.*;

public interface IDrawer {
	void init(Context c, OGEContext ctx, Parameters p);

	void draw(SceneObject object);
}
