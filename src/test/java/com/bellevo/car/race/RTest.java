/*
 * Checks under Robolectric that the R classes of several packages all resolve to resources of the
 * app's own package, with matching type and entry names, and that the AdsAttrs styleable reads
 * attribute values back. The first test walks each R's nested classes by reflection, and the
 * second reads a built attribute set through the styleable indices.
 */
package com.bellevo.car.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	/**
	 * Each package must have an R class on the test classpath, or Class.forName throws and the
	 * test fails.
	 */
	private static final String[] PACKAGES = {
		"com.bellevo.car.race",
		"com.google.android.gms.gass",
		"com.unity3d.ads",
		"com.zenbevio.purchasing",
		"com.zenbevio.purchasing.googleplay",
	};

	@Test
	public void everyIdResolvesToItsTypeAndName() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		for (String pkg : PACKAGES) {
			for (Class<?> type : Class.forName(pkg + ".R").getDeclaredClasses()) {
				// styleable holds int arrays and index constants, not resource ids, so resolving
				// them would fail.
				if (type.getSimpleName().equals("styleable")) {
					continue;
				}
				for (Field field : type.getFields()) {
					int id = field.getInt(null);
					String where = pkg + ".R." + type.getSimpleName() + "." + field.getName();
					assertEquals(where, "com.bellevo.car.race", resources.getResourcePackageName(id));
					assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
					// Field names use underscores where entry names may have dots, so entry "a.b"
					// matches field a_b.
					assertEquals(where, field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
					switch (type.getSimpleName()) {
						case "drawable": assertNotNull(where, resources.getDrawable(id, null)); break;
						// Every integer resource is expected to equal zero.
						case "integer": assertEquals(where, 0, resources.getInteger(id)); break;
						case "string": assertNotNull(where, resources.getString(id)); break;
						default: break;
					}
				}
			}
		}
	}

	@Test
	public void adsAttrsReadsAdUnitIdAndAdSize() {
		AttributeSet attributes = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.adUnitId, "unit-1")
				.addAttribute(R.attr.adSize, "BANNER")
				.build();
		TypedArray values = RuntimeEnvironment.getApplication().obtainStyledAttributes(attributes, R.styleable.AdsAttrs);
		assertEquals("unit-1", values.getString(R.styleable.AdsAttrs_adUnitId));
		assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
		// The TypedArray must not be read after recycle.
		values.recycle();
	}
}
