/*
 * Checks which packages InstalledApps.getInstalledApps lists, by installing test packages through
 * Robolectric whose APK files carry chosen modification times and flags.
 */
package cn.com.obsanex.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * publicSourceDir points at a real file whose modification time is set to apkTime; the time
	 * filter's results below depend on that file time.
	 */
	private void install(String name, int flags, long apkTime) throws Exception {
		File apk = folder.newFile(name + ".apk");
		apk.setLastModified(apkTime);
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.flags = flags;
		info.applicationInfo.publicSourceDir = apk.getPath();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private Set<String> names(boolean bSysIncludePackages, long lastUpdataTime) {
		Set<String> names = new HashSet<String>();
		Context context = RuntimeEnvironment.getApplication();
		for (InstalledApps.tmInstallAppInfo info : InstalledApps.getInstalledApps(context, bSysIncludePackages, lastUpdataTime)) {
			names.add(info.package_name);
		}
		// The test app itself is also installed, so it is dropped to keep each set to what install
		// added.
		names.remove(context.getPackageName());
		return names;
	}

	@Test
	public void keepsUserAndUpdatedSystemAppsChangedSinceTheTime() throws Exception {
		install("a.user", 0, 200000);
		install("a.system", ApplicationInfo.FLAG_SYSTEM, 200000);
		install("a.updated", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 200000);
		install("a.old", 0, 100000);

		// With false and time 100000 the plain system app is dropped but the updated system app
		// stays, and a.old, whose time equals 100000, is left out: only times later than the given
		// one count.
		assertEquals(Set.of("a.user", "a.updated"), names(false, 100000));
		assertEquals(Set.of("a.user", "a.system", "a.updated"), names(true, 100000));
		// Time 0 lets a.old in as well, since 100000 is later than 0.
		assertEquals(Set.of("a.user", "a.system", "a.updated", "a.old"), names(true, 0));
	}
}
