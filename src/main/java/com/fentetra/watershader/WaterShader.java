/*
 * OpenGL ES 2.0 drawer that ripples a sprite's texture. The vertex shader shifts each vertex's
 * texture coordinate by the sum of waves from several touch points, and the fragment shader
 * samples the texture at the shifted coordinate. Touch data comes from the static touches stack,
 * which Renderer and RandomDropsSceneBehaviour feed; draw uploads it as 100 floats. setWaterPoints
 * compiles a program for a given number of points, and draw uses the uniform handles it stores.
 */
package com.fentetra.watershader;

import android.content.Context;
import android.opengl.GLES20;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.IDrawer;
import com.amaxsoftware.oge.objects.SceneObject;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.resources.models.Model;
import com.amaxsoftware.oge.utils.GLESUitls;
import com.amaxsoftware.oge.utils.Matrices;
import com.amaxsoftware.oge.utils.Parameters;

import java.util.Stack;

public class WaterShader implements IDrawer{
	/**
	 * 20 points × 5 floats = 100. This matches uTouch[100], the array built by toFloatArray and
	 * the count passed to glUniform1fv.
	 */
	protected static final int MAX_WATER_POINTS_AMOUNT = 20;
	/**
	 * Each wave's strength falls off as (1 + t)^-4, so it is 1 at t = 0 and 1/16 at t = 1. Inside
	 * radius tlength the offset is scaled by (1 - 3·len); beyond it, the offset falls off sharply
	 * through the power of -30. compileProgram replaces {input} with the calls for the extra
	 * points.
	 */
	private final static String shaderVertex = "precision highp float;\n"
	            + "\n"
	            + "attribute vec4 a_position;\n"
	            + "attribute vec2 a_textureCoord;\n"
	            + "uniform mat4 u_MVP_Matrix;\n"
	            + "varying vec2 v_textureCoord;\n"
	            + "\n"
	            + "uniform float uTouch[100];\n"
	            + "uniform float u_wavePower;\n"
	     
	            + "\n"
	            + "\n"
	            + "vec2 wave(float x, float y, float t, float t10, float tlength) {\n"
	            + "  vec2 pos2 = vec2(x, y);\n"
	            + "  float len = length(pos2);\n"
	            + "  float wave = (sin(50.26 * len - t10) * 5.0 + 1.0) * pow(1.0+t, -4.0) * u_wavePower;\n"
	            + "  if (len>tlength) {\n"
	            + "    return wave * pos2 * pow ((len-tlength)*2.0+1.02, -30.0);\n"
	            + "  } else {\n"
	            + "  \treturn wave * pos2 * (1.0-len*3.0);\n"
	            + "  }\n"
	            + "}\n"
	            + "\n"
	            + "void main() {\n"
	            + "    float x = (a_position.x+1.0)/2.0;\n"
	            + "    float y = (1.0-a_position.y)/2.0;\n"
	            + "\tvec2 texCoord = wave(x-uTouch[0], y-uTouch[1], uTouch[2],uTouch[3], uTouch[4]);\n"
	            + "{input}"
	            + "    v_textureCoord = a_textureCoord + texCoord;\n"
	            + "    gl_Position = u_MVP_Matrix * a_position;\n"
	            + "}";
	 
	    private final static String shaderFragment = "precision mediump float;\n"
	            + "\n"
	            + "varying vec2 v_textureCoord;\n"
	            + "uniform sampler2D texture;\n"
	            + "\n"
	            + "void main(void) {       \n"
	            + "  gl_FragColor = vec4(texture2D(texture, v_textureCoord.xy));\n"
	            + "}";
	 
	    private int mProgram;
	 
	    /**
	     * Fixed indices for a_position and a_textureCoord, the order in which the names are passed
	     * to makeProgram.
	     */
	    private final int mAPosition = 0;
	    private final int mATextureCoords = 1;
	    private int mMVPMatrixHandle;
	 
	    private int mTextureHandle;

		/**
		 * Point count of the last program that compiled; set only when compiling succeeds.
		 */
		private int waterPointsCount;
		public static float WAVE_POWER=.5f;

	    /**
	     * Shared between threads that add touches and draw, which reads them; draw locks this
	     * object while the array is built.
	     */
	    public static Touches touches = new Touches();

		static {
			// Seeds 20 entries so that toFloatArray can read indices 0 to 19, and so that each
			// push followed by a pop keeps the size at 20.
			touches.touches.add(new Touch(.5f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.25f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .25f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.25f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .25f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.25f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .25f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.25f, .5f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .25f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
			touches.touches.add(new Touch(.5f, .0f, System.currentTimeMillis()));
		}
	    
		@Override
		public void init(Context c, OGEContext ctx, Parameters p) {
	        // Tries 10 points, then 8, then 5, and keeps the first that compiles; if all three
	        // fail, mProgram stays 0.
	        if (!setWaterPoints(10))
	        	if (!setWaterPoints(8))
	        		setWaterPoints(5);
		}

		/**
		 * Compiles first, and only on success deletes the old program and looks up the uniforms
		 * again. A failure leaves the current program and handles untouched.
		 */
		public boolean setWaterPoints(int count) {
			int programHandle = compileProgram(count);
	        if (programHandle<0) {
	        	return false;
	        }
	        if (mProgram>0) {
	        	GLES20.glDeleteProgram(mProgram);
	        }
	        mProgram=programHandle;
	        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram,
	                "u_MVP_Matrix");
	        mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
	        mUWavePower = GLES20.glGetUniformLocation(mProgram, "u_wavePower");
	        mUTouch = GLES20.glGetUniformLocation(mProgram, "uTouch");
	        return true;
		}

		private int mUTouch;
		private int mUWavePower;

		/**
		 * The loop starts at 1 because point 0 is already written into the template. With count 3,
		 * it adds two calls reading uTouch[5..9] and uTouch[10..14]. Any exception from
		 * makeProgram gives -1.
		 */
		protected int compileProgram(int count) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i< count; i++) {
				sb.append("texCoord += wave(x-uTouch["+(i*5+0)+"], y-uTouch["+(i*5+1)+"], uTouch["+(i*5+2)+"],"
						+ "uTouch["+(i*5+3)+"], uTouch["+(i*5+4)+"]);");
			}
			String vertexProgram = shaderVertex.replace("{input}", sb.toString());
			int programHandle;
			try {
				programHandle = GLESUitls.makeProgram(vertexProgram,
						shaderFragment, new String[] {"a_position", "a_textureCoord"});
				waterPointsCount=count;
			} catch (Exception e) {
				programHandle=-1;
			}
			return programHandle;
		}

		@Override
		public void draw(SceneObject object) {
			Model m = object.getModel();
			float[] modelMatrix = object.getModelMatrix();
			float[] projectionMatrix = object.getScene().getProjectionMatrix();

			float[] MVP_Matrix = Matrices.
					getModelViewProjectionMatrix(modelMatrix, object.getScene().getViewMatrix()
							, projectionMatrix);
			GLES20.glUseProgram(mProgram);
			// Enable a handle to the triangle vertices
			GLES20.glEnableVertexAttribArray(mAPosition);
	        // Stride 12 bytes is 3 floats per position; the texture-coordinate stride of 8 below
	        // is 2 floats.
	        GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT,
			      false, 12, m.getVertexBuffer());
	        
	        // Texture coordinates and the MVP matrix
	        GLES20.glEnableVertexAttribArray(mATextureCoords);
	        GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT,
	              false, 8, m.getTextureCoordsBuffer());
	        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, MVP_Matrix, 0);
	        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	        // The cast means this drawer works only on Sprite objects.
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite)object).getTexture());
	        GLES20.glUniform1i(mTextureHandle, 0);
	        synchronized (touches) {
	        	GLES20.glUniform1fv(mUTouch, 100, touches.toFloatArray(), 0);
	        }
	        
	        GLES20.glUniform1f(mUWavePower, WAVE_POWER);
	        // Three vertices per triangle.
	        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, m.getTrianglesCount()*3);
	        
	        GLES20.glDisableVertexAttribArray(mAPosition);
	        GLES20.glDisableVertexAttribArray(mATextureCoords);
		}
		
		/**
		 * Holds the 20 most recent drops, with index 0 the newest, and packs them for the shader.
		 */
		public static class Touches {
			public Stack<Touch> touches = new Stack<WaterShader.Touch>();

			/**
			 * Writes 5 floats per touch: x, y, age in seconds capped at 30, ten times the age as
			 * the wave phase, and the ring radius 0.06 + age/4.95. For example, a touch 2 s old
			 * gives 2, 20 and 0.464. Fewer than 20 entries would make get throw.
			 */
			public float[] toFloatArray() {
				long time = System.currentTimeMillis();
				float[] res = new float[MAX_WATER_POINTS_AMOUNT*5];
				for (int i=0; i< MAX_WATER_POINTS_AMOUNT; i++) {
					Touch t = touches.get(i);
					float dt = (time-t.touchTime)/1000f;
					if (dt>30f) dt=30f;
					res[i*5+0]=t.x; //.x
					res[i*5+1]=t.y; //.y
					res[i*5+2]=dt; //.dt
					res[i*5+3]=dt*10f;
					res[i*5+4]=.06f+dt/4.95f; //.length
				}
				return res;
				
			}
			
		}
		
		/**
		 * x and y are in 0..1 texture space; the time is in milliseconds.
		 */
		public static class Touch {
			public Touch(float x, float y, long time) {
				this.x=x;
				this.y=y;
				touchTime = time;
			}
			public float x,y;
			public long touchTime;
		}

		/**
		 * WaterPoints compares its setting with this value to avoid recompiling.
		 */
		public int getWaterPointsCount() {
			return waterPointsCount;
		}
		
}
