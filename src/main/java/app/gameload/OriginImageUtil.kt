/*
 * Keeps puzzle source images as files named by id under an originResource folder in app storage.
 * downloadFile may pick a reduced-size URL for the screen, streams the body into a .dat.tmp file
 * and renames it to .dat. readOriginImage passes a stored file's bytes through NDKHelper's
 * decoder. Status goes out by mutating the one shared downState object and posting it, so all
 * observers see the same instance.
 */
package app.gameload

import android.os.Build
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.ImageCdnApi
import app.difficulty.StateEvent
import com.minovex.game.mobile.JPApplication
import com.minovex.game.mobile.utils.NDKHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ImageCdnClient
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object OriginImageUtil {

    /**
     * Computed once, when the object is first used. Every path here is this folder plus the id and
     * a .dat or .dat.tmp suffix.
     */
    val originDir = JPApplication.getApplicationOrFind().filesDir.toString() + "/originResource/"

    const val STATUS_DOWNLOADING = 1
    const val STATUS_DOWNLOADED = 2
    const val STATUS_FAILED = 3

    /**
     * Shared by all downloads. Each status change sets its fields in place before posting.
     */
    val downState = StateEvent(STATUS_DOWNLOADING, 0)

    fun readOriginImage(paintId: String): ByteArray? {
        val picPath = originDir + paintId + ".dat"
        var return_byte: ByteArray? = null
        var fis: FileInputStream? = null
        try {
            val picFile = File(picPath)
            // A missing file has length 0, so an empty array is allocated. The open then throws an
            // IOException, which is caught, and that empty array still reaches the decoder.
            return_byte = ByteArray(picFile.length().toInt())
            fis = FileInputStream(picFile)
            fis.read(return_byte)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return if (return_byte != null) NDKHelper.INSTANCE.decodeOriginImages(return_byte) else null
    }


    /**
     * Errors while reading or writing close both streams and are rethrown. They reach downloadFile,
     * which deletes the temp file.
     */
    private fun writeBodyToFile(response: ResponseBody?, filePath: String, downLiveData: MutableLiveData<StateEvent>) {
        // A null body writes nothing and returns without an error.
        if (response == null) {
            return
        }
            val file = File(filePath)
            // Removes a leftover temp file from an earlier attempt.
            if (file.exists()) {
                file.delete()
            }

            var hasRead: Int
            val buffer = ByteArray(1024)
            val inputString = response.byteStream()
            val fos = FileOutputStream(file)
            val bis = BufferedInputStream(inputString)
            try {
                while (bis.read(buffer).also { hasRead = it } != -1) {
                    fos.write(buffer, 0, hasRead)
                }
                try {
                    fos.flush()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            } finally {
                try {
                    fos.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                try {
                    bis.close()
                }catch (e:IOException){
                    e.printStackTrace()
                }
            }
    }

    suspend fun downloadFile(activity: FragmentActivity?,imageUrl: String, stageId: String, liveData: MutableLiveData<StateEvent>){

        withContext(Dispatchers.IO) {

            // If the final file already exists, checkDownloaded posts DOWNLOADED and no request is
            // made.
            if (checkDownloaded(stageId, liveData)) return@withContext

            val dirFile = File(originDir)
            if (!dirFile.exists()) dirFile.mkdir()

            // Writing under the .tmp name first keeps a half-written download away from the .dat
            // name that the readers look for.
            val picPathTmp = originDir + stageId + ".dat.tmp"
            val picPath = originDir + stageId + ".dat"

            var url = imageUrl
            if (activity != null) {
                var with_height = 1080
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var real_width = 0
                        try {
                            val display = activity.display
                            val metrics = DisplayMetrics()
                            display.getRealMetrics(metrics)
                            real_width = minOf(display.mode.physicalWidth,display.mode.physicalHeight)
                        }catch (ex:NoSuchMethodError){

                        }catch (ex:Exception){

                        }

                        val normal_width = minOf(activity.resources.displayMetrics.widthPixels,activity.resources.displayMetrics.heightPixels)
                        // The result is 1440 when the shorter side in displayMetrics exceeds 1200,
                        // or when the physical mode's shorter side exceeds 1200 and displayMetrics
                        // gives at least 1080. Example: 1080 in metrics with a 1440 physical mode
                        // gives 1440. Before Android O, or if a lookup throws, it stays 1080.
                        with_height = if(normal_width > 1200 || (real_width > 1200 && normal_width >=1080)) 1440 else 1080
                    }
                }catch (ex:NoSuchMethodError){

                }catch (ex:Exception){

                }
                // Smaller screens load the reduced-size image variant
                if(with_height <= 1080){
                    val sb = StringBuilder(imageUrl)
                    val index = sb.lastIndexOf("/")
                    if (index > 0) {
                        // Example: cdn/img/a.jpg becomes cdn/img/1920/1440/a.jpg. A URL with no
                        // slash, or whose last slash is at index 0, is kept unchanged.
                        url = sb.insert(index + 1, "1920/1440/").toString()
                    }
                }
            }

            try {
                val client = ImageCdnClient.ImageCdnClientHolder.instance
                var service = ImageCdnClient.serviceCache[ImageCdnApi::class.java]
                // The API service is created once and cached by interface class.
                if (service == null) {
                    service = client.retrofit.create(ImageCdnApi::class.java)
                    ImageCdnClient.serviceCache[ImageCdnApi::class.java] = service
                }
                val response = (service as ImageCdnApi).downloadImage(url)
                writeBodyToFile(response, picPathTmp, liveData)
                File(picPathTmp).renameTo(File(picPath))
                downState.stateId = STATUS_DOWNLOADED
                liveData.postValue(downState)
            } catch (e: Exception) {
                // Any failure deletes both the temp file and the final file before FAILED is
                // posted.
                File(picPathTmp).delete()
                File(picPath).delete()
                downState.stateId = STATUS_FAILED
                liveData.postValue(downState)
            }
        }

    }

    fun checkDownloaded(stageId: String, downLiveData: MutableLiveData<StateEvent>?):Boolean {
        val picPath = originDir + stageId + ".dat"
        val picFile = File(picPath)
        // Only existence is checked, not size or content. When a LiveData is given, the file
        // length is put in value.
        if (picFile.exists()) {
            if (downLiveData != null) {
                downState.stateId = STATUS_DOWNLOADED
                downState.value = File(picPath).length().toInt()
                downLiveData.postValue(downState)
            }
            return true
        }
        return false
    }

}
