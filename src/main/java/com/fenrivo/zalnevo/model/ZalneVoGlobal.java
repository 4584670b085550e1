/*
 * Holds process-wide state that callers reach through getInst once init has run: the login user
 * and session ID, the publish form in progress, and an AES helper built on a background thread. It
 * also offers calls that wipe the local DAO tables. User and session are static fields, so a
 * second init keeps them while replacing the AES helper and the publish info.
 */
package com.fenrivo.zalnevo.model;

import android.content.Context;

import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.dao.PublishLocalInfo;
import com.fenrivo.zalnevo.model.entity.User;
import com.fenrivo.zalnevo.util.EncryptionAES;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class ZalneVoGlobal {
	private static ZalneVoGlobal sInst;

	private EncryptionAES mAes;

	private static String mSessionId;

	private static User mUser;

	//临时保存当前发布的信息。
	private PublishLocalInfo mCurrentPublishLocalInfo;

	public static void init(Context appCtx) {
		sInst = new ZalneVoGlobal(appCtx);
	}

	/**
	 * Returns null until init has been called.
	 */
	public static ZalneVoGlobal getInst() {
		return sInst;
	}

	public ZalneVoGlobal(Context appCtx) {
		initAes();
	}

	private void initAes() {
		// 在后台线程中创建AES加密实例
		new Thread(new Runnable() {
			public void run() {
				if (mAes == null) {
					try {
						mAes = new EncryptionAES("YOUR_AES_PASSWORD");
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (InvalidKeySpecException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Returns null until the background thread finishes. It stays null if the EncryptionAES
	 * constructor threw, because those exceptions are only printed.
	 */
	public EncryptionAES getAes() {
		return mAes;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	public String getSessionId() {
		return mSessionId;
	}

	public void setUser(User user) {
		mUser = user;
	}

	/**
	 * Hands out mUser.clone() instead of the stored reference, while isLogin tests the field
	 * itself.
	 */
	public User getUser() {
		return mUser == null ? null : mUser.clone();
	}

	public boolean isLogin() {
		return mUser != null;
	}

	public PublishLocalInfo getCurrentPublishLocalInfo() {
		return mCurrentPublishLocalInfo;
	}

	public void setCurrentPublishLocalInfo(
			PublishLocalInfo currentPublishLocalInfo) {
		this.mCurrentPublishLocalInfo = currentPublishLocalInfo;
	}

	/**
	 * 同步清空全部数据表格缓存。
	 */
	public void synchClearDatabBaseCache() {
		// Runs on the calling thread and deletes eight tables, including the PublishLocalInfo
		// table. It leaves the favorites and user-published tables to
		// asyncClearLoginDataBaseCache.
		MainApp.getDaoSession().getCategoryDetailDao().deleteAll();
		MainApp.getDaoSession().getMechanicalDao().deleteAll();
		MainApp.getDaoSession().getPublishTypeDao().deleteAll();
		MainApp.getDaoSession().getSearchLogDao().deleteAll();
		MainApp.getDaoSession().getUsedEquipmentDetailDao().deleteAll();
		MainApp.getDaoSession().getUsedEquipmentFilterDao().deleteAll();
		MainApp.getDaoSession().getUsedEquipmentListDao().deleteAll();
		MainApp.getDaoSession().getPublishLocalInfoDao().deleteAll();
	}
	/**
	 * 异步清空登录信息相关数据表格缓存。
	 */
	public void asyncClearLoginDataBaseCache() {
		// Returns at once and runs both deletions later on a new thread, so callers cannot assume
		// the tables are empty when it returns.
		new Thread(new Runnable() {
			public void run() {
				MainApp.getDaoSession().getUserFavoriteDao().deleteAll();
				MainApp.getDaoSession().getUserPublishEquipmentDetailDao()
						.deleteAll();
			}
		}).start();

	}

}
