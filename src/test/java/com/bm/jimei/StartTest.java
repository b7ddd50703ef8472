/*
 * Starts the app's single launcher activity, found through the package manager rather than by
 * name, and waits until its gallery holds more than one item. It then checks that the home
 * fragment fills the module body and that the "my" tab button is visible. Finally it draws the
 * whole window into a bitmap and writes it as a PNG.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Gallery;

import com.bm.jimei.fragment.IndexFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The start: the launcher activity opens on the home tab, filled from the shop server; a picture of it goes to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

	@Test
	public void launcherOpensHomeTab() throws Exception {
		// setPackage limits the query to this app, so the count below covers only its own launcher
		// entries.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// Exactly one match is required, because the class to start is taken from the first entry.
		assertEquals(1, launchers.size());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);
		final Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		// The assertions below run only after the gallery holds more than one item.
		until(() -> ((Gallery) activity.findViewById(R.id.gl_gallery)).getCount() > 1);
		idle();

		assertTrue(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.ll_module_body) instanceof IndexFragment);
		assertTrue(activity.findViewById(R.id.rbtn_myjimei).isShown());

		View root = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Without this folder the output stream below could not be opened.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
