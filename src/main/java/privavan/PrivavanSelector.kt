package privavan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pelberia.bhandari.shiva.mahadev.ringtone.R
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.SongDatum
import app.ringtone.ui.ClickHandler

/**
 * The devotional list: one row per song with its name and length; the selected row is marked.
 * A row tap goes to [listener] with the row's index.
 */
class PrivavanSelector : RecyclerView.Adapter<PrivavanSelector.Row>() {
    @JvmField
    var listener: (Int) -> Any? = {}

    /**
     * -1 means no row; no position equals it, so no row is drawn selected.
     */
    @JvmField
    var selectedIndex = -1

    /** What redraws the list after a selection. */
    @JvmField
    val refresher = this

    private var songs: List<SongDatum> = emptyList()

    fun setSongs(list: List<SongDatum>) {
        songs = list
        // The list is held by reference, so later changes to it show only after refresh().
        notifyDataSetChanged()
    }

    fun refresh() = notifyDataSetChanged()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val duration: TextView = view.findViewById(R.id.title)
    }

    override fun getItemCount() = songs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_privavan, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val song = songs[position]
        holder.name.text = song.name
        // Shown as minutes:seconds, for example 125 gives 2:05.
        holder.duration.text = song.duration.let { "%d:%02d".format(it / 60, it % 60) }
        holder.itemView.isSelected = position == selectedIndex
        // A new listener on every bind, so the index it carries is the row's current position.
        holder.itemView.setOnClickListener(ClickHandler(position, 2, this))
    }
}
