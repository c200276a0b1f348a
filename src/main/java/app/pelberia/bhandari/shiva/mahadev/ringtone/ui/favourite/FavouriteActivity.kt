/*
 * Shows the user's favourite tones in a list on the home screen layout, with a back button and a
 * search field. onCreate inflates the binding, sets up search and the adapter, and starts
 * collecting the view model's favourites flow. Each emitted list goes to showFavourites, which
 * switches between the empty text and the list and gives the list to the adapter. Every onResume
 * collapses the search and, if the network is available, asks the view model to load favourites;
 * if not, it shows a toast.
 */
package app.pelberia.bhandari.shiva.mahadev.ringtone.ui.favourite

import downloads.FavouriteAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import databinding.HomeBinding
import home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.RingtoneData
import app.pelberia.bhandari.shiva.mahadev.ringtone.model.Datum
import favourite.FavouriteListener
import app.ui.support.CallbackRouter
import app.ui.textfield.ActionCallback

class FavouriteActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; if onCreate failed before that, reading it in showFavourites throws,
     * and the catch there returns early.
     */
    lateinit var adapter: FavouriteAdapter
    var binding: HomeBinding? = null
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Public read-only view of the activity-scoped view model, which viewModels() creates lazily
     * on first access.
     */
    val favouriteViewModel: HomeViewModel
        get() = viewModel

    @SuppressLint("NotifyDataSetChanged")
    fun showFavourites(list: List<Datum>) {
        // The first try block only sets visibility and picks the adapter, so any failure here
        // skips the item update completely.
        val favouriteAdapter = try {
            binding!!.progress.visibility = View.GONE
            // For example, an empty list shows the empty text and hides the recycler view; a list
            // of three does the reverse.
            if (list.size > 0) {
                binding!!.emptyText.visibility = View.GONE
                binding!!.recyclerView.visibility = View.VISIBLE
            } else {
                binding!!.emptyText.visibility = View.VISIBLE
                binding!!.recyclerView.visibility = View.GONE
            }
            adapter
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // A failure while setting items or notifying is ignored, and the visibility changes made
        // above stay in place.
        try {
            favouriteAdapter.items = list
            favouriteAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    fun setupSearch() {
        try {
            // The title is set here because the layout is shared with the home screen.
            binding!!.title.text = "Favourite"
            // Expanding and then clearing focus leaves the field open but unfocused; typing filters
            // the favourites by name and closing the search shows them all again.
            binding!!.searchView.onActionViewExpanded()
            binding!!.searchView.clearFocus()
            binding!!.searchView.setOnQueryTextListener(CallbackRouter(this, 6))
            binding!!.searchView.setOnCloseListener(ActionCallback(this, 8))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        try {
            binding = HomeBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            binding!!.backButton.visibility = View.VISIBLE
            binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setupSearch()
            // A row tap opens the player on that tone, as on the Home tab.
            adapter = FavouriteAdapter(FavouriteListener(this, 6))
            binding!!.recyclerView.adapter = adapter
            // The extra button and the list's bottom margin belong to the shared home layout, so
            // both are cleared for this screen.
            binding!!.extraButton.visibility = View.GONE
            val layoutParams = binding!!.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            binding!!.recyclerView.layoutParams = layoutParams
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed; every
            // new emission redraws the list.
            lifecycleScope.launch {
                favouriteViewModel.favouritesFlow.collect { showFavourites(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Collapsing on each resume clears any query left from an earlier visit before the
            // favourites reload.
            binding!!.searchView.onActionViewCollapsed()
            binding!!.searchView.clearFocus()
            val favouriteViewModel = this.favouriteViewModel
            if (RingtoneData.isNetworkAvailable(this@FavouriteActivity)) {
                // The load runs in the view model's scope on the IO dispatcher, so it is not tied
                // to this activity's lifecycle scope.
                favouriteViewModel.viewModelScope.launch(Dispatchers.IO) {
                    favouriteViewModel.loadFavourites()
                }
            } else {
                Toast.makeText(
                    this@FavouriteActivity,
                    "Please check your internet connection",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
