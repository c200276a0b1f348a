/*
 * Handles a click on one row of the downloads list in one of two ways, chosen by type. Type 0 asks
 * for confirmation before a delete and hands the row position to a PositionAction. Any other type
 * shares the row's file as audio through a FileProvider uri.
 */
package downloads

import actions.PositionAction
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.download.DownloadListActivity
import util.DialogUtils

class DownloadItemClickListener(
    val adapter: FavouriteAdapter,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // Any exception while building or showing the dialog is swallowed, so a failed click
            // does nothing visible.
            0 -> {
                try {
                    adapter.context.run {
                        DialogUtils.showDialog(
                            this,
                            getString(R.string.delete_title),
                            getString(R.string.delete_msg),
                            PositionAction(position, 1, adapter)
                        )
                    }

                } catch (e: Exception) {

                }
            }

            else -> {
                (adapter.context as DownloadListActivity).apply {
                    // This lookup sits outside the try, so position must be a valid index into
                    // adapter.files, and the context must be a DownloadListActivity or the cast
                    // above throws.
                    val file = adapter.files[position]
                    try {
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "audio/mpeg"
                        // The shared stream is the file's FileProvider uri, not a MediaStore row for its
                        // path. The receiver reads it through the read grant added below.
                        share.putExtra(
                            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                this, "$packageName.provider", file
                            )
                        )
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(share)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, "The file could not be shared", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
