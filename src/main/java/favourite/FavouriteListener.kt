package favourite

import android.content.Context
import android.content.Intent
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite.FavouriteActivity
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.home.HomeFragment
import app.pelberia.bhandari.shiva.mahadev.ringtone.ui.player.PlayerActivity

/**
 * Row tap of the ringtone lists: opens the player on the tapped tone with the whole list shown.
 * Kind 1 serves the Home tab, any other kind the favourites screen.
 */
class FavouriteListener(private val owner: Any, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val context: Context
        val items: List<Datum>
        // owner must be a HomeFragment for kind 1 and a FavouriteActivity otherwise, or the cast
        // throws.
        if (kind == 1) {
            val fragment = owner as HomeFragment
            context = fragment.requireContext()
            items = fragment.adapter.items
        } else {
            val activity = owner as FavouriteActivity
            context = activity
            items = activity.adapter.items
        }
        // items[position] throws if position is outside the list. The player gets a copy of the
        // whole list and the tapped ring's id.
        context.startActivity(
            Intent(context, PlayerActivity::class.java)
                .putExtra("list", ArrayList(items))
                .putExtra("ringid", items[position].id)
        )
    }
}
