/*
 * Process-wide wrapper over the default SharedPreferences: one instance is built in the companion,
 * given its store by init and reached through getInst. The typed put and get methods guard against
 * empty keys, save with asynchronous apply and fall back to the given default, while the short
 * getters supply false, 0, 0L or an empty string. MultiArea values are stored as Base64 text of
 * their Java serialization.
 */
package com.fenrivo.zalnevo.searchlist.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Base64

import com.fenrivo.zalnevo.searchlist.entity.MultiArea

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class SharedPrefUtil private constructor() {
    /**
     * Because this is lateinit, any call before init(context) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSp: SharedPreferences

    fun putString(key: String, value: String?) {
        // An empty key makes every put a no-op; the getters return the default instead.
        if (TextUtils.isEmpty(key)) {
            return
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        mSp.edit().putString(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        mSp.edit().putLong(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        mSp.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        mSp.edit().putBoolean(key, value).apply()
    }


    fun getString(key: String, defVal: String?): String? {
        if (!TextUtils.isEmpty(key)) {
            return mSp.getString(key, defVal)
        }
        return defVal
    }

    fun getLong(key: String, defVal: Long): Long {
        if (!TextUtils.isEmpty(key)) {
            return mSp.getLong(key, defVal)
        }
        return defVal
    }

    fun getInt(key: String, defVal: Int): Int {
        if (!TextUtils.isEmpty(key)) {
            return mSp.getInt(key, defVal)
        }
        return defVal
    }

    fun getBoolean(key: String, defVal: Boolean): Boolean {
        if (!TextUtils.isEmpty(key)) {
            return mSp.getBoolean(key, defVal)
        }
        return defVal
    }

    /**
     * Unlike the other accessors, contains does no empty-key check.
     */
    operator fun contains(key: String): Boolean {
        return mSp.contains(key)
    }

    fun remove(key: String) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        mSp.edit().remove(key).apply()
    }

    fun clear() {
        mSp.edit().clear().apply()
    }

    fun commit(){
        mSp.edit().commit()
    }

    fun saveMultiArea(key: String, multiArea: MultiArea) {
        // Writes through its own editor, so it skips the empty-key check that putString makes.
        val editor = mSp.edit()
        val baos = ByteArrayOutputStream()
        try {
            val oos = ObjectOutputStream(baos)
            oos.writeObject(multiArea)
            val areaBase64 = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
            editor.putString(key, areaBase64).apply()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun getMultiArea(key: String): MultiArea? {
        var multiarea: MultiArea? = null
        // Missing or unreadable data raises an exception that is caught, so the method returns
        // null.
        val areaBase64 = mSp.getString(key, "")!!

        val bais = ByteArrayInputStream(Base64.decode(areaBase64.toByteArray(), Base64.DEFAULT))
        try {
            val ois = ObjectInputStream(bais)
            multiarea = ois.readObject() as MultiArea

        } catch (e: IOException) {
        } catch (e: ClassNotFoundException) {
        }

        return multiarea
    }

    fun getBoolean(s: String): Boolean {
        return getBoolean(s,false)
    }

    fun getInt(s: String):Int {
        return getInt(s, 0)
    }
    fun getLong(s: String):Long {
        return getLong(s, 0L)
    }
    fun getString(s: String):String? {
        return getString(s, "")
    }

    companion object {
        private val inst = SharedPrefUtil()

        fun init(context: Context) {
            // Uses the context's default preference file; calling init again replaces the store.
            inst.mSp = PreferenceManager.getDefaultSharedPreferences(context)
            // Every init removes this key, so a value stored under it lasts only until init runs
            // again.
            SharedPrefUtil.getInst().remove("im_notifi_closed")
        }

        fun getInst(): SharedPrefUtil {
            return inst
        }
    }

}
