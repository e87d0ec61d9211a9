// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings;

import android.content.*;

import com.amaxsoftware.lwpsengine.settings.items.*;
import com.thoughtworks.xstream.*;
import com.thoughtworks.xstream.converters.reflection.*;

import java.io.*;

public class SettingsReader {
	private final XStream xstream = new XStream(new PureJavaReflectionProvider());

	public SettingsReader() {
		setAdditionalClassesWithAnnonations(new Class[] {SettingsManager.class, OptionsListItem.Option.class});
	}

	public void setAdditionalClassesWithAnnonations(Class[] classes) {
		xstream.processAnnotations(classes);
		xstream.allowTypes(classes);
	}

	public SettingsManager getConfiguredSM(Context context, String file) throws IOException {
		try (InputStream in = context.getAssets().open(file)) {
			SettingsManager sm = (SettingsManager) xstream.fromXML(in);
			sm.setContext(context);
			return sm;
		}
	}
}
