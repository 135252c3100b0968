/*
 * Builds a list of installed packages (label, version name, package name and APK file time),
 * filtered by system status and a time threshold. This lets callers fetch only packages whose APK
 * changed after a given moment.
 */
package cn.com.obsanex.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstalledApps {
	public static class tmInstallAppInfo 
	{ 
		public String name; 
		public String version_n; 
		public String package_name; 
		public long install_time_tick_n;
		
		public tmInstallAppInfo() {
			install_time_tick_n = 0;
		}
	};
	
	public static ArrayList<tmInstallAppInfo> getInstalledApps(Context appContext,boolean bSysIncludePackages, long lastUpdataTime){           
		ArrayList<tmInstallAppInfo> res = new ArrayList<tmInstallAppInfo>();          
		List<PackageInfo> packs = appContext.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);          
		for(PackageInfo p:packs){               
			// With bSysIncludePackages false, a package passes only if it is a non-system or
			// updated system app and has a non-null version name.
			if(bSysIncludePackages || 
					((((p.applicationInfo.flags &ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) || 
					((p.applicationInfo.flags &ApplicationInfo.FLAG_SYSTEM)== 0)) && (p.versionName != null))){
				tmInstallAppInfo newInfo = new tmInstallAppInfo();    
				newInfo.name = p.applicationInfo.loadLabel(appContext.getPackageManager()).toString();     
				newInfo.package_name = p.packageName;    	    	
				try{
					newInfo.version_n = String.valueOf(p.versionName);
				}catch(Exception e){

				}
				try{
					// File.lastModified gives 0 for a missing file, so that app is kept. With
					// lastUpdataTime 1000, an APK dated 900 is skipped and one dated 1001 is kept.
					newInfo.install_time_tick_n = new File(p.applicationInfo.publicSourceDir).lastModified();
					// skip apps not changed since the last update
					if(newInfo.install_time_tick_n != 0 && newInfo.install_time_tick_n <= lastUpdataTime)
						continue;
				}catch(Exception e){

				}
				res.add(newInfo);
			}          
		}
		return res;
	}
}
