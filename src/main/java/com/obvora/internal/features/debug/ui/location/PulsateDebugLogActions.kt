package com.obvora.internal.features.debug.ui.location

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The toolbar's search, share and delete clicks of the debug beacon and geofence screens, passed
 * on to their log tab, which subscribes to the subjects.
 */
open class PulsateDebugLogActionsViewModel : ViewModel() {

    val onSearchClickSubject: PublishSubject<String> = PublishSubject.create()
    val onShareClickSubject: PublishSubject<Unit> = PublishSubject.create()
    val onDeleteClickSubject: PublishSubject<Unit> = PublishSubject.create()

    fun onSearchClick(search: String) {
        onSearchClickSubject.onNext(search)
    }

    fun onShareClick() {
        onShareClickSubject.onNext(Unit)
    }

    fun onDeleteClick() {
        onDeleteClickSubject.onNext(Unit)
    }
}

/** The menu group of the log actions; the screens show it only while the log tab is shown. */
internal const val LOG_ACTIONS_GROUP = 1
/**
 * The three ids only need to differ from other items of the same toolbar menu; the click listener
 * below tells the actions apart by them.
 */
private const val MENU_SEARCH = 1
private const val MENU_SHARE = 2
private const val MENU_DELETE = 3

/** Adds the hidden search, share and delete actions to [toolbar], sending their clicks to [viewModel]. */
internal fun setupLogActionsMenu(toolbar: Toolbar, viewModel: PulsateDebugLogActionsViewModel) {
    val searchView = SearchView(toolbar.context)
    searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            viewModel.onSearchClick(query)
            // Blank or whitespace-only queries never reach this listener. Returning false lets the
            // SearchView run its default submit handling, which hides the keyboard.
            return false
        }

        // Typing alone never searches; only a submit does.
        override fun onQueryTextChange(newText: String): Boolean = false
    })

    val menu = toolbar.menu
    menu.add(LOG_ACTIONS_GROUP, MENU_SEARCH, 0, "Search")
        .setActionView(searchView)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
    menu.add(LOG_ACTIONS_GROUP, MENU_SHARE, 1, "Share")
    menu.add(LOG_ACTIONS_GROUP, MENU_DELETE, 2, "Delete")
    // Hidden until the screen reports that the log tab is showing.
    menu.setGroupVisible(LOG_ACTIONS_GROUP, false)

    toolbar.setOnMenuItemClickListener { item ->
        when (item.itemId) {
            MENU_SHARE -> viewModel.onShareClick()
            MENU_DELETE -> viewModel.onDeleteClick()
        }
        // Every item click counts as handled. The search item needs no case because its
        // collapsible action view expands on its own.
        true
    }
}
