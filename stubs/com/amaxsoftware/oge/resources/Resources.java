// Stand-in for the com.amaxsoftware engine; SpriteDrawer draws the texture unchanged.
package com.amaxsoftware.oge.resources;

import android.content.*;
import android.opengl.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.objects.*;
import com.amaxsoftware.oge.objects.sprite.*;
import com.amaxsoftware.oge.utils.*;

import java.util.*;

public class Resources {
	public enum EDefaultDrawers {
		SPRITE
	}

	public final Map<String, IDrawer> drawers = new HashMap<>();
	public final Map<String, Integer> textures = new HashMap<>();
	private IDrawer spriteDrawer;

	public IDrawer getDrawer(String name) {
		return drawers.get(name);
	}

	public IDrawer getDefaultDrawer(EDefaultDrawers type) {
		if (spriteDrawer == null) {
			spriteDrawer = new SpriteDrawer();
			spriteDrawer.init(null, null, null);
		}
		return spriteDrawer;
	}

	private static class SpriteDrawer implements IDrawer {
		private int program, mvpMatrixHandle;

		@Override
		public void init(Context c, OGEContext ctx, Parameters p) {
			program = GLESUitls.makeProgram("attribute vec4 a_position; attribute vec2 a_textureCoord;"
					+ " uniform mat4 u_MVP_Matrix; varying vec2 v_textureCoord; void main() {"
					+ " v_textureCoord = a_textureCoord; gl_Position = u_MVP_Matrix * a_position; }",
					"precision mediump float; varying vec2 v_textureCoord; uniform sampler2D texture;"
					+ " void main() { gl_FragColor = texture2D(texture, v_textureCoord); }",
					new String[] {"a_position", "a_textureCoord"});
			mvpMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVP_Matrix");
		}

		@Override
		public void draw(SceneObject object) {
			GLES20.glUseProgram(program);
			GLES20.glEnableVertexAttribArray(0);
			GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 12, object.getModel().getVertexBuffer());
			GLES20.glEnableVertexAttribArray(1);
			GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 8, object.getModel().getTextureCoordsBuffer());
			GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false,
					Matrices.getModelViewProjectionMatrix(object.getModelMatrix(),
							object.getScene().getViewMatrix(), object.getScene().getProjectionMatrix()), 0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite) object).getTexture());
			GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, object.getModel().getTrianglesCount() * 3);
		}
	}
}
