/*
 * Extends the default ext-data manager so that each setExtData call, after the superclass has
 * handled the data, also reports the current role to the vivo union SDK.
 */
package com.quaratia.channel.sdk.impl;

import android.app.Activity;

import com.quaratia.gamesdk.model.extData.DefaultExtDataManagerImpl;
import com.quaratia.gamesdk.model.extData.ExtData;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ExtDataManagerImpl extends DefaultExtDataManagerImpl {
	
	public ExtDataManagerImpl() {
		
	}
	@Override
	public void setExtData(Activity activity, String extData) {
		super.setExtData(activity, extData);
		/**
		 *  角色数据提交
		 */
		
		VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(ExtData.getInstance().getRoleId(),ExtData.getInstance().getRoleLevel(),ExtData.getInstance().getRoleName(),ExtData.getInstance().getZoneId(),ExtData.getInstance().getZoneName());
        // The role fields come from the ExtData singleton, not from the extData argument, so the
        // report carries whatever that singleton holds after the superclass call.
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
	}
}
