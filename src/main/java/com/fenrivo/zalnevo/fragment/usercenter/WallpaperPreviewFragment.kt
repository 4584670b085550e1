/*
 * Shows one wallpaper in a paged preview and lets the user save it to local storage. newInstance
 * writes the entity and page index into the arguments Bundle, and onCreate reads them back.
 * onViewCreated loads the image URL through a Fresco controller. When the final image is set, the
 * controller sets imageReady, posts an imageReady bus event carrying the page index, and reveals
 * the save button. Tapping save checks storage access for the running Android version, and then
 * doFileSave downloads the file on a worker thread. showResult hides the progress dialog, clears
 * saving and toasts the outcome.
 */
package com.fenrivo.zalnevo.fragment.usercenter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import fenrivo.sdk.rxbus.FenrivoBus
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog
import fenrivo.sdk.utils.FileUtils

import com.fenrivo.imageupload.PublishListener
import com.fenrivo.zalnevo.R
import com.fenrivo.zalnevo.entity.usercenter.WallpaperItemEntity
import com.fenrivo.zalnevo.searchlist.utils.MyToast
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil
import com.fenrivo.zalnevo.widget.MyTipDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.webank.mbank.okhttp3.OkHttpClient
import com.webank.mbank.okhttp3.Request

import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.jvm.JvmStatic

private const val ARG_DATA = "DATA"
private const val ARG_INDEX = "pageIndex"

class WallpaperPreviewFragment : Fragment() {
    /**
     * Set only in onCreate from the "DATA" argument. If the fragment has no arguments it stays
     * uninitialized, and the first read in onViewCreated throws.
     */
    private lateinit var itemEntity: WallpaperItemEntity
    /**
     * Identifies this page in imageReady bus events and in getImage/getImageDC, which return null
     * for any other index.
     */
    private var pageIndex: Int = 0
    /**
     * Becomes true once Fresco reports the final image. It gates the save button, the bus event in
     * onResume and both bitmap getters.
     */
    private var imageReady = false

    /**
     * Created in onViewCreated, so doFileSave needs the view to have been created before it runs.
     */
    private lateinit var progress: FenrivoProgressiveDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match the ones newInstance writes; the cast throws if the stored
            // value is not a WallpaperItemEntity.
            itemEntity = it.getSerializable("DATA") as WallpaperItemEntity
            pageIndex = it.getInt("pageIndex", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wallpaper_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progress = FenrivoProgressiveDialog(activity)

        val tvSave = requireView().findViewById<TextView>(R.id.tvSave)
        // Hidden until the image has loaded, so a save cannot start before anything is shown.
        tvSave.visibility = View.GONE

        assert(itemEntity.image.startsWith("http"))

        // Only the final-image callback acts; intermediate and failed loads leave the button
        // hidden and imageReady false.
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
                // The load can finish while the fragment is leaving, and returning early avoids
                // touching a view that is going away.
                if (this@WallpaperPreviewFragment.isDetached || this@WallpaperPreviewFragment.isRemoving)
                    return
                // Stops here if the save button is not found in the current view.
                requireView().findViewById<TextView>(R.id.tvSave) ?: return
                imageReady = true
                // Posted with the page index as a string so listeners can tell which page finished
                // loading; onResume posts it again.
                FenrivoBus.getDefault().post("imageReady", pageIndex.toString())
                requireView().findViewById<TextView>(R.id.tvSave).visibility = View.VISIBLE
            }
            override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            }
            override fun onFailure(id: String, throwable: Throwable) {
            }
        }
        val draweeController = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(Uri.parse(itemEntity.image))
            .build()

        requireView().findViewById<SimpleDraweeView>(R.id.sdImage).controller = draweeController

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Copied into a local so the null and finishing checks hold for the rest of this
                // click.
                var activity = activity
                if (activity == null || activity.isFinishing) return

                // On API 30 and later this branch checks all-files access. Older versions go
                // through the storage permission helper instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        val dialog = MyTipDialog(activity, R.layout.dialog_choose)
                        dialog.setTitleText(activity.getString(R.string.str_perm_title))
                        dialog.setText(
                            "为了将您想保存的文件下载到您的图库里面，您需要授予文件读写权限，点击\"去开启\"按钮将进入权限授予页面", activity!!.getString(
                            R.string.str_to_setting), activity!!.getString(
                            R.string.str_later)
                        )

                        dialog.setOnclickListener(object : MyTipDialog.OnClickListener {
                            override fun onPositiveClick() {
                                // Opens the system page for this app's all-files access; request
                                // code 34 is the one onActivityResult matches to retry the save.
                                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                intent.setData(Uri.parse("package:" + activity!!.packageName))
                                activity!!.startActivityForResult(intent, 34)
                            }

                            // Declining only shows a toast; nothing is saved.
                            override fun onNegativeClick() {
                                MyToast.showToast(
                                    activity,
                                    "文件保存失败：文件读写权限未被授权"
                                )
                            }
                        })
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    } else {
                        // Access is already granted, so the download starts at once.
                        doFileSave(itemEntity.image)
                    }
                } else {
                    // The callback ignores its three arguments and starts the save.
                    TbbPermissionUtil.storagePermission(
                        activity,
                        PublishListener.GeneralCallback { _, _, _ -> doFileSave(itemEntity.image) }
                    )
                }
            }
        })
    }

    /**
     * Cleared only in showResult, which both the success and the failure paths reach.
     */
    var saving = false
    /**
     * Downloads the URL into the cache folder on a new thread, naming the file from the URL's last
     * path segment. For example, ".../photo_wall_abcdef.jpg!thumb" gives "/photo_wall_abcdef.jpg":
     * the slash is kept and the "!" suffix is cut. At 22 characters that name is kept with no
     * extension added. A short segment such as "/a.png" (6 < 15) is replaced by the current time
     * in milliseconds plus the text from the URL's last dot, ".png".
     */
    fun doFileSave(sUrl_: String) {
        // Ignores a repeat tap while a save is still running.
        if (saving) return

        val thread = Thread {
            saving = true
            activity?.runOnUiThread {
                progress.show()
            }

            try {
            var sUrl = sUrl_
            var fname = sUrl.substring(sUrl.lastIndexOf("/"))
            if (fname.contains("!"))
                fname = fname.substring(0, fname.indexOf("!"))
            var ext = ""
            if (fname.length < 15) {
                fname = "" + System.currentTimeMillis()
                // If the URL has no dot, substring(-1) throws and the catch reports one failure.
                ext = sUrl.substring(sUrl.lastIndexOf("."))
            }
            // From here sUrl holds the local target path, while the request below still uses the
            // original sUrl_.
            sUrl = FileUtils.getCacheFolderStr("") + fname + ext

            val okHttpClient = OkHttpClient()
            val reqBuild: Request = Request.Builder().url(sUrl_).build()
                val response = okHttpClient.newCall(reqBuild).execute()
                // A null body throws here, and the catch below reports it as a failure.
                val inputStream = response.body()!!.byteStream()
                val out: OutputStream = FileOutputStream(sUrl)
                // Copies the response in 10 KB chunks until read returns -1 at the end of the
                // stream.
                val buf = ByteArray(1024 * 10)
                var len: Int = inputStream.read(buf)
                while (len != -1) {
                    out.write(buf, 0, len)
                    len = inputStream.read(buf)
                }
                out.flush()
                out.close()
                inputStream.close()

                val paths = arrayOf(
                    FileUtils.getCacheFolderStr(""), sUrl
                )
                //刷一下相册,让文件夹立马就可以显示
                MediaScannerConnection.scanFile(activity, paths, null, null)

                // Reports one saved file. Any exception anywhere in the try reports one failure
                // instead, through showResult(0, 1).
                showResult(1)
            } catch (e: Exception) {
                e.printStackTrace()
                showResult(0, 1)
            }
        }
        thread.start()
    }

    /**
     * Called on the download thread; only progress.hide is posted to the UI thread. When nCount >
     * 0 the success toast quotes that count; otherwise nFailCount is shown as the number of
     * failures.
     */
    fun showResult(nCount : Int, nFailCount: Int = 0) {
        activity?.runOnUiThread {
            progress.hide()
        }
        // Cleared before the toast: shown from this worker thread, MyToast prepares a looper and
        // never returns from Looper.loop().
        saving = false
        //显示保存图片的结果
        if (nCount > 0) {
            // The folder named in the toast differs on API 29 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MyToast.showToast(
                    activity,
                    "" + nCount + "个文件已经保存到：内部存储/Pictures/TieJia 目录下"
                )
            } else {
                MyToast.showToast(
                    activity,
                    "" + nCount + "个文件已经保存到：内部存储/TieJia 目录下"
                )
            }
        } else {
            MyToast.showToast(activity, "" + nFailCount + "个文件保存失败")
        }
    }

    /**
     * Re-posts imageReady when the page returns, so listeners that missed the first event still
     * learn this page is loaded. It also resyncs the save button.
     */
    override fun onResume() {
        super.onResume()
        if (imageReady)
            FenrivoBus.getDefault().post("imageReady", pageIndex.toString())
        requireView().findViewById<TextView>(R.id.tvSave).visibility = if (imageReady) View.VISIBLE else View.GONE
    }

    /**
     * Returns null unless index is this page and the image is loaded. Otherwise it draws the view
     * into a new ARGB_8888 bitmap of the view's current size. The view must be laid out first,
     * because a zero width or height makes createBitmap throw.
     */
    fun getImage(index: Int): Bitmap? {
        if (index != pageIndex || !imageReady) return null

        val imageView = requireView().findViewById<SimpleDraweeView>(R.id.sdImage)
        val bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        imageView.draw(canvas)

        return bitmap
    }

    /**
     * Applies the same checks as getImage but returns the bitmap the view keeps for its drawing
     * cache, not a newly drawn one. The drawing cache stays enabled after this call.
     */
    fun getImageDC(index: Int): Bitmap? {
        if (index != pageIndex || !imageReady) return null

        val imageView = requireView().findViewById<SimpleDraweeView>(R.id.sdImage)

        imageView.setDrawingCacheEnabled(true)
        imageView.buildDrawingCache()
        val b: Bitmap? = imageView.getDrawingCache()

        return b
    }

    /**
     * Only an OK result with request code 34 retries the save; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        if (34 == requestCode) {
            doFileSave(itemEntity.image)
        }
    }

    /**
     * Writes the arguments under the same keys that onCreate reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: WallpaperItemEntity, pageIndex: Int) =
            WallpaperPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("DATA", param1)
                    putInt("pageIndex", pageIndex)
                }
            }
    }
}
