/*
 * Serves two lists from one adapter, fixed by the constructor used: a tap lambda makes it a
 * ringtone list over items, and a file array makes it a downloads list over files. Item count, row
 * layout and binding all branch on whether listener is null. Favourite marks live in the app
 * database: binding reads a ring's mark and the toggle writes it on the IO dispatcher, and each
 * then returns to the main thread to change the row.
 */
package downloads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.application.App
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.FavouriteVo
import app.ringtone.ui.ClickHandler
import app.ringtone.ui.RowButtonClickHandler
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statement.InsertAdapter

/**
 * The list adapter of the ringtone lists (Home tab, favourites) and of the downloaded files.
 * A ringtone row shows image, name and favourite mark; a row tap goes to [listener], the mark to
 * [onFavouriteClick]. A file row shows the file name with delete and share buttons.
 */
class FavouriteAdapter private constructor(
    @JvmField val listener: Any?,
    downloads: Array<File>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The lambda is kept untyped in listener; a non-null listener is what selects ringtone mode.
     */
    constructor(listener: (Int) -> Unit) : this(listener, null)

    constructor(files: Array<File>, context: Context) : this(null, files) {
        this.context = context
    }

    lateinit var context: Context
    var items: List<Datum> = ArrayList()
    val files: MutableList<File> = downloads?.toMutableList() ?: ArrayList()

    /** Marks or unmarks a ring as favourite, then redraws its row. */
    val onFavouriteClick: (Datum?, Int) -> Unit? = { datum, position ->
        CoroutineScope(Dispatchers.IO).launch {
            // With no database the tap does nothing, and the row is not redrawn.
            val dao = App.appDatabase?.datumDao() ?: return@launch
            val db = dao.first as RoomDatabase
            // The lookup and the insert or delete share one transaction, so the decision and the
            // write it leads to are applied together.
            db.runInTransaction {
                // A ring with no favourite row gets one inserted. When it is tapped again, that
                // row is found and the delete statement runs with the ring's id bound to its first
                // parameter.
                if (dao.findFavouriteId(datum!!.id) == null) {
                    (dao.second as InsertAdapter).insert(FavouriteVo(datum.id))
                } else {
                    val delete = dao.third as SharedSQLiteStatement
                    val statement = delete.acquire()
                    statement.bindString(1, datum.id)
                    try {
                        statement.executeUpdateDelete()
                    } finally {
                        // The statement is released even when execution throws, so the shared
                        // delete can be acquired again.
                        delete.release(statement)
                    }
                }
            }
            // Redrawing the row rebinds it, and binding reads the mark from the database again.
            withContext(Dispatchers.Main) { notifyItemChanged(position) }
        }
        Unit
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView? = view.findViewById(R.id.image)
        val name: TextView = view.findViewById(R.id.name)!!
        val favourite: ImageView? = view.findViewById(R.id.favourite)
        val delete: View? = view.findViewById(R.id.delete)
        val share: View? = view.findViewById(R.id.share)
    }

    override fun getItemCount() = if (listener != null) items.size else files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // RowHolder looks up every child that either layout might have and keeps null for the ones
        // absent; only name is asserted, so both layouts need it.
        val layout = if (listener != null) R.layout.item_ring else R.layout.item_download
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RowHolder
        if (listener == null) {
            holder.name.text = files[position].name
            // Each button's listener gets the row position captured at bind time and an action
            // code: 0 for delete, 1 for share.
            holder.delete!!.setOnClickListener(DownloadItemClickListener(this, position, 0))
            holder.share!!.setOnClickListener(DownloadItemClickListener(this, position, 1))
            return
        }
        val datum = items[position]
        holder.name.text = datum.name
        holder.image!!.setImageResource(datum.imageResId)
        holder.itemView.setOnClickListener(ClickHandler(position, 1, this))
        holder.favourite!!.setOnClickListener(RowButtonClickHandler(this, datum, position, 1))
        // The icon is set once the query returns: the filled heart when a favourite row exists for
        // the ring's id, the outline otherwise.
        CoroutineScope(Dispatchers.IO).launch {
            val marked = App.appDatabase?.datumDao()?.findFavouriteId(datum.id) != null
            withContext(Dispatchers.Main) {
                holder.favourite.setImageResource(if (marked) R.drawable.ic_favorite_fill else R.drawable.ic_heart)
            }
        }
    }
}
