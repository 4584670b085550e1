/*
 * Stores a MultiArea under a preference key by Java-serializing it and saving the bytes as Base64
 * text through the shared SharedPrefUtil instance, and reads it back by reversing those steps.
 */
package com.fenrivo.zalnevo.searchlist.utils

import android.util.Base64

import com.fenrivo.zalnevo.searchlist.entity.MultiArea

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

open class AreaSharedPrefUtil() {

    fun saveMultiArea(key: String, multiArea: MultiArea) {
        val baos = ByteArrayOutputStream()
        try {
            val oos = ObjectOutputStream(baos)
            oos.writeObject(multiArea)
            // Base64 turns the serialized bytes into text, since the store is written with
            // putString.
            val areaBase64 = String(Base64.encode(baos.toByteArray(), Base64.DEFAULT))
            SharedPrefUtil.getInst().putString(key, areaBase64)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun getMultiArea(key: String): MultiArea? {
        var multiarea: MultiArea? = null
        val areaBase64 = SharedPrefUtil.getInst().getString(key, "")!!

        val bais = ByteArrayInputStream(Base64.decode(areaBase64.toByteArray(), Base64.DEFAULT))
        // A missing or unreadable value ends in a caught exception, so the method returns null
        // instead of throwing.
        try {
            val ois = ObjectInputStream(bais)
            multiarea = ois.readObject() as MultiArea

        } catch (e: IOException) {
        } catch (e: ClassNotFoundException) {
        }

        return multiarea
    }
}
