/*
 * Holds a fixed ringtone catalogue as three 62-entry arrays plus a repeat-count label list,
 * together with stand-alone helpers for decoding protected strings and song records, showing a
 * confirm/cancel dialog and checking connectivity. The arrays are immutable and shared by every
 * caller through the object; the helpers keep no state between calls. decryptData reads its keys
 * from Defaults on each call, and every helper catches its own exceptions, so callers get an empty
 * string, null, false or no dialog instead of a throw.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.TextView
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.EncryptedData
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongEntity
import app.privavan.DialogDismissListener
import app.json.JsonConverter
import handlers.ViewClickDispatcher
import app.settings.Defaults
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import util.CompletionCallback

object RingtoneData {

    /**
     * Resource ids for titles, 62 entries, the same count as iconResIds and songTitles; the ids
     * are not in ascending order.
     */
    @JvmField
    val titleResIds = arrayOf(
        2131951616,
        2131951627,
        2131951638,
        2131951649,
        2131951660,
        2131951671,
        2131951675,
        2131951676,
        2131951677,
        2131951617,
        2131951618,
        2131951619,
        2131951620,
        2131951621,
        2131951622,
        2131951623,
        2131951624,
        2131951625,
        2131951626,
        2131951628,
        2131951629,
        2131951630,
        2131951631,
        2131951632,
        2131951633,
        2131951634,
        2131951635,
        2131951636,
        2131951637,
        2131951639,
        2131951640,
        2131951641,
        2131951642,
        2131951643,
        2131951644,
        2131951645,
        2131951646,
        2131951647,
        2131951648,
        2131951650,
        2131951651,
        2131951652,
        2131951653,
        2131951654,
        2131951655,
        2131951656,
        2131951657,
        2131951658,
        2131951659,
        2131951661,
        2131951662,
        2131951663,
        2131951664,
        2131951665,
        2131951666,
        2131951667,
        2131951668,
        2131951669,
        2131951670,
        2131951672,
        2131951673,
        2131951674
    )
    /**
     * Icon resource ids, 62 entries; several ids repeat, so more than one entry can show the same
     * drawable.
     */
    @JvmField
    val iconResIds = arrayOf(
        2131230845,
        2131230850,
        2131230845,
        2131230845,
        2131230861,
        2131230864,
        2131230845,
        2131230845,
        2131230866,
        2131230866,
        2131230864,
        2131230846,
        2131230850,
        2131230847,
        2131230848,
        2131230847,
        2131230847,
        2131230849,
        2131230846,
        2131230861,
        2131230845,
        2131230845,
        2131230851,
        2131230852,
        2131230853,
        2131230854,
        2131230850,
        2131230847,
        2131230855,
        2131230856,
        2131230857,
        2131230849,
        2131230848,
        2131230847,
        2131230858,
        2131230845,
        2131230845,
        2131230847,
        2131230847,
        2131230856,
        2131230853,
        2131230848,
        2131230859,
        2131230860,
        2131230860,
        2131230860,
        2131230851,
        2131230849,
        2131230849,
        2131230845,
        2131230854,
        2131230854,
        2131230859,
        2131230848,
        2131230862,
        2131230863,
        2131230857,
        2131230850,
        2131230854,
        2131230854,
        2131230865,
        2131230847
    )

    /**
     * Literal display titles, 62 entries; some end with a trailing space, which is kept as part of
     * the string.
     */
    @JvmField
    val songTitles = arrayOf(
        "Har Har Mahadev Shambhu",
        "Mahadev - Sachet Parampara",
        "Shiv Panchakshar",
        "Mahadev - Ekling Ji",
        "Har Har Shambhu - Shiv Mahadeva",
        "Gyanvapi ",
        "Karpur Gauram Karunavtaram - Shiv Mahadeva",
        "Bhakt Bhakt",
        "Mera Bhola He",
        "Shiv Tandaav",
        "Mahadev Ke Pujari",
        "Laagi Lagan Shankara",
        "Pelberia Teri Nagri Me",
        "Sada vasantam - Shiv Mahadeva",
        "Mujhe Tera Nasha He",
        "Om Tryambakam Yajamahe",
        "Shiv Shankar Ko Jisne",
        "Damru Bajaya",
        "Maha Mrityunjaya Mantra",
        "Ujjain Base Mahakal",
        "Om Namah Shivay ",
        "Rudra Roopa Mahadeva",
        "Ham Deewane Mahadev Ke",
        "Bam Bam Pelberia",
        "Eshi Subah Na",
        "Mahadev Aarti Tones",
        "karpur gauram karunavtaram",
        "Shambhu",
        "Mere Bholenath",
        "Baglamukhi Maiya",
        "Holi Khele Masane Mein - Mahadev",
        "Tere Bhakat Bhakat",
        "Mahadev - Chalam",
        "Shambhu Charne Padi",
        "Kal Kare Na",
        "Shiv Tandav",
        "Shiv Shiv Shankara",
        "Mahadev",
        "Rameshwaray Shree",
        "Akhil Vishv Palan Prabhu",
        "Somnath Mahadev Aarti",
        "Shravan Kero Mas",
        "Devo No Mahadev",
        "Aghori Shiva",
        "Namami Shamisam",
        "Shankal Maharaj Aaj Tandav Nache",
        "Shankar Shiv ",
        "Tu Dev Ma Mahadev",
        "Bhakto Ko Kabhi",
        "Bhola Har Har Mahadev",
        "Bhang Ka Nasha ",
        "Bam Bam Bam Pelberia",
        "RAGINI A MAHADEV",
        "Bholenath Ke Pujari",
        "Ganga Kinare",
        "Bhola Shankar",
        "Kya Wo Karega Leke Chadawa",
        "Mere Pelberia Bandaari",
        "Har Har Mahadev Music",
        "Mahadev Damru Music",
        "Jo Nangon Ko Hai",
        "Ho Teri Maaya Na Jane"
    )

    /**
     * Six labels; the first is a word and the other five are counts written with their unit.
     */
    @JvmField
    val repeatOptions = arrayOf("All", "1 time", "11 times", "21 times", "51 times", "108 times")

    /**
     * Reverses two layers of encoding: Base64 text is decoded, AES-decrypted with the given key,
     * and the resulting text is Base64-decoded again to give the returned string. Any failure,
     * including a null input, yields "".
     */
    @JvmStatic
    fun decryptAes(original: String?, key: String): String {
        return try {
            val cipher = Cipher.getInstance("AES")
            // The key's raw string bytes become the AES key, so init throws unless their length is
            // 16, 24 or 32, and that failure also ends in "".
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)

            // A null original throws here and is caught, giving "" rather than a crash.
            val base64Decoded = Base64.decode(original!!.toByteArray(), Base64.DEFAULT)
            val decrypted = cipher.doFinal(base64Decoded)
            val decryptedJson = String(decrypted)
            // The decrypted bytes are themselves Base64 text, so a second decode is needed to
            // reach the plain value.
            String(Base64.decode(decryptedJson, Base64.DEFAULT))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Decrypts a record with AES in CBC mode and then checks an HMAC-SHA256 tag before parsing the
     * plaintext as JSON for SongEntity. Returns null on a bad IV, key, padding, tag mismatch or
     * parse error.
     */
    @JvmStatic
    fun decryptData(encryptedData: EncryptedData): Any? {
        return try {
            val hmacKey = Defaults.hmacKey.value
            val aesKey = Defaults.aesKey.value

            // Decrypt the data
            val encryptedIv = encryptedData.iv
            val decodedIv = Base64.decode(encryptedIv, Base64.DEFAULT)
            // CBC needs a 16-byte IV, so the decoded iv must be exactly that long or init throws.
            val ivParameterSpec = IvParameterSpec(decodedIv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(aesKey.toByteArray(), "AES")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
            // A null data field throws here and is caught, so the method returns null.
            val decodedData = Base64.decode(encryptedData.data!!, Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(decodedData)

            // Verify HMAC
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(hmacKey.toByteArray(), "HmacSHA256"))
            // The tag is computed over the Base64 text of data as stored, not over the decoded
            // ciphertext or the plaintext, so the sender must sign that same string.
            val calculatedHmac = mac.doFinal(encryptedData.data!!.toByteArray())
            // Each MAC byte is turned into text by HmacByteFormatter and the parts are joined with
            // no separator before an exact string comparison with hmac.
            if (calculatedHmac.joinToString("", transform = HmacByteFormatter()) != encryptedData.hmac) {
                throw Exception("HMAC verification failed.")
            }
            JsonConverter(2).fromJson(SongEntity::class.java, String(decryptedBytes))
        } catch (e: Exception) {
            // Failures are only printed, so callers can tell them apart from a valid result only
            // by the null.
            e.printStackTrace()
            null
        }
    }
    /**
     * Builds a non-cancelable dialog from dialog_warning_consent, fills its title and message,
     * wires its two buttons and shows it. Any exception, such as a missing view or one that is not
     * a TextView, is swallowed and no dialog appears.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        title: String,
        message: String,
        onConfirm: CompletionCallback
    ) {
        try {
            val dialog = Dialog(context)
            // A transparent window background leaves only the layout's own drawn background
            // visible.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_warning_consent)
            // Back presses and outside touches do not close it, so the two buttons are the only
            // way out.
            dialog.setCancelable(false)
            (dialog.findViewById<View>(R.id.custom_dialog_title) as TextView).text = title
            (dialog.findViewById<View>(R.id.custom_dialog_disc) as TextView).text =
                message
            // The confirm button gets a ViewClickDispatcher holding the dialog and onConfirm, so
            // the callback is reached only through that button.
            dialog.findViewById<View>(R.id.okDialog).setOnClickListener(
                ViewClickDispatcher(
                    dialog,
                    5,
                    onConfirm
                )
            )
            dialog.findViewById<View>(R.id.cancel_dialog).setOnClickListener(DialogDismissListener(dialog, 2))
            dialog.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns true only when an active network exists and reports both available and connected; a
     * null network or any exception gives false.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        var isNetwork = false
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected) {
                isNetwork = true
            }
        } catch (e: Exception) {
            // The empty-string prefix keeps the log call from receiving a null message.
            Log.e("Connectivity Exception", "" + e.message)
        }
        return isNetwork
    }
}
