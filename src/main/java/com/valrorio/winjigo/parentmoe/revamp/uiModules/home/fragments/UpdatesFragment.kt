/*
 * Shows notifications and announcements as two swipeable tabs. initView rebuilds the page list and
 * hands it to a FragmentStateAdapter set on the view pager. It then attaches a TabLayoutMediator
 * that titles each tab by the type of the page at that position. The fragment, the adapter and the
 * title callback share one list, so its order sets both the page order and the tab titles.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.FragmentUpdatesBinding
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.AnnouncementsFragment
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.NotificationsFragment
import com.valrorio.winjigo.parentmoe.revamp.base.BaseFragment
import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel

class UpdatesFragment : BaseFragment<IBaseViewModel, FragmentUpdatesBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = UpdatesFragment()
    }

    /**
     * Position 0 holds notifications and position 1 holds announcements, the order used by
     * setupFragments.
     */
    var fragments : ArrayList<Fragment> = arrayListOf()

    private fun setupFragments() {
        // A view made again (back from another screen) gets its own pages, not a second pair.
        fragments.clear()
        fragments.add(NotificationsFragment.newInstance())
        fragments.add(AnnouncementsFragment.newInstance())
    }

    override fun initializeViewModel() {
    }

    override fun getContentView(): Int {
        return R.layout.fragment_updates
    }

    override fun getSnackBarAnchorView(): View {
        return baseViewBinding.root
    }

    override fun initView() {
        setupFragments()

        // The adapter must be set before attach is called, because TabLayoutMediator requires the
        // ViewPager2 to already have an adapter.
        baseViewBinding.viewPagerUpdates.adapter = FragmentAdapter(this, fragments)
        TabLayoutMediator(baseViewBinding.tabsUpdates, baseViewBinding.viewPagerUpdates) { tab, position ->
            tab.text = if (fragments[position] is NotificationsFragment) {
                getString(R.string.tab_title_notifications)
            } else {
                getString(R.string.tab_title_announcement)
            }
        }.attach()
    }

    class FragmentAdapter(fragment: Fragment, val fragments: ArrayList<Fragment>) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the instance already in the list, so each position always maps to the
            // page made in setupFragments.
            return fragments[position]
        }
    }


}
