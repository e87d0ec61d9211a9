// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.configuration;

import android.graphics.*;
import android.opengl.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.objects.*;
import com.amaxsoftware.oge.objects.sprite.*;
import com.amaxsoftware.oge.resources.*;

import org.w3c.dom.*;

import java.io.*;

import javax.xml.parsers.*;

public class ConfigurationReader {
	private final OGEContext ctx;

	public ConfigurationReader(OGEContext ctx) {
		this.ctx = ctx;
	}

	public void readContextConfigurationFromAssets(String file) {
		read(file);
	}

	public void readResourcesConfigurationFromAssets(String file) {
		read(file);
	}

	public void readSceneConfigurationFromAssets(String file) {
		read(file);
	}

	private void read(String file) {
		Resources res = ctx.getResources();
		try (InputStream in = ctx.context.getAssets().open(file)) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				String name = e.getAttribute("name");
				switch (e.getTagName()) {
				case "camera":
					ctx.setCamera(number(e, "fovy"), number(e, "near"), number(e, "far"));
					break;
				case "texture":
					Bitmap bitmap = BitmapFactory.decodeStream(ctx.context.getAssets().open(e.getAttribute("file")));
					int[] texture = new int[1];
					GLES20.glGenTextures(1, texture, 0);
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
					GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
					GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
					bitmap.recycle();
					res.textures.put(name, texture[0]);
					break;
				case "drawer":
					IDrawer drawer = (IDrawer) Class.forName(e.getAttribute("class")).newInstance();
					drawer.init(ctx.context, ctx, null);
					res.drawers.put(name, drawer);
					break;
				case "sprite":
					Sprite s = new Sprite(ctx, res.textures.get(e.getAttribute("texture")));
					s.setModelDrawer(res.getDrawer(e.getAttribute("drawer")));
					s.z = number(e, "z");
					s.setScaleMultiplier(number(e, "scale"));
					ctx.getObjects().put(name, s);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static float number(Element e, String attribute) {
		return Float.parseFloat(e.getAttribute(attribute));
	}
}
