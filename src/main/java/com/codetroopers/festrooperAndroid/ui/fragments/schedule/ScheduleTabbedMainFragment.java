/*
 * Shows a festival schedule as one ViewPager tab per day, and builds each page from the current
 * filterState (programs, scenes, favorites, search term). Vertical drags on the content can slide
 * the activity toolbar out of view. onCreateView picks merged or single-program mode and sets up
 * the adapter and touch interception. onViewCreated fills the day list and registers on the bus,
 * and onDestroyView unregisters. Search typing, the filter dialog's OK button and favorite events
 * each lead to a refresh that recreates pages, because the adapter reports every page as changed.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindBool;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.ui.activity.core.BaseActionBarActivity;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterDialogViewHolder;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterState;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterableType;
import com.codetroopers.festrooperAndroid.ui.events.UpdateFavoriteEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList.BaseScheduleListFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ScheduleTabbedMainFragment extends BaseFragment implements ObservableScrollViewCallbacks {
	/**
	 * Argument key for the program shown when programs are not merged; read only in onCreateView.
	 */
	public static final String PROGRAM_ID = "PROGRAM_ID";
	@Inject Bus bus;
	@Inject DatabaseService databaseService;
	@Inject ProgramService programService;
	@Inject AnalyticsService mAnalyticsService;

	@BindColor(R.color.colorAccent)
	int colorAccent;
	@BindDimen(R.dimen.toolbar_elevation)
	float toolbarElevation;
	/**
	 * These two resource flags are used only when the database holds no ApplicationFeatures.
	 */
	@BindBool(R.bool.feature_mergeProgramSceneDisplay)
	boolean isMergeProgramSceneDisplay;
	@BindBool(R.bool.feature_isMergeProgram)
	boolean isMergedProgramsEnabledConfig;

	@BindView(R.id.container) TouchInterceptionFrameLayout mInterceptionLayout;
	@BindView(R.id.pager) ViewPager mPager;
	@BindView(R.id.sliding_tabs) TabLayout mTabLayout;
	@BindView(R.id.header) LinearLayout mHeader;
	@BindView(R.id.no_program_view)	TextView noProgramTextView;

	/**
	 * Holds every active filter and is the single input to both the tab dates and the page
	 * queries; Icepick saves and restores it.
	 */
	@State @NonNull FilterState filterState = new FilterState();
	/**
	 * Filled only in merged mode; otherwise it stays null and is passed to the filter dialog as
	 * is.
	 */
	@Nullable private List<Program> availablePrograms = null;
	private TextView filterBadge;
	/**
	 * Cleared and refilled in place, because the adapter reads this list directly for its count
	 * and titles.
	 */
	private List<DateTime> tabTitles = new ArrayList<>();
	@Nullable private List<Scene> allScenes = null;

	/**
	 * True while the interception layout owns the current drag, so the list's own up event does
	 * not adjust the toolbar a second time.
	 */
	private boolean mScrolled;
	/**
	 * Direction of the last intercepted drag, used to settle the toolbar on release; null before
	 * any drag, which adjustToolbar treats like the idle case.
	 */
	private ScrollState mLastScrollState;
	/**
	 * Touch slop in pixels; a mostly horizontal move beyond it is left to the pager.
	 */
	private int mSlop;

	private TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
		@Override
		public boolean shouldInterceptTouchEvent(MotionEvent event, boolean moving, float diffX, float diffY) {
			// Lets the ViewPager take horizontal swipes unless a vertical drag is already in
			// progress, e.g. diffX 30, diffY 5, slop 16 returns false.
			if (!mScrolled && mSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX)) {
				return false;
			}

			Scrollable scrollable = getCurrentScrollable();
			if (scrollable == null) {
				mScrolled = false;
				return false;
			}

			// With no toolbar the height stays 0, so a negative diffY is never intercepted, since
			// the offset never rises above 0.
			View toolbar = getToolbarView();
			int toolbarHeight = 0;
			if (toolbar != null) {
				toolbarHeight = toolbar.getHeight();
			}
			// diffY is dragging velocity.
			// negative: up, positive: down
			int translationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);
			// Positive diffY, named scrollingUp here, is intercepted only while the layout is
			// shifted up. Negative diffY is intercepted until the offset reaches -toolbarHeight.
			// With height 56 and offset -20, drags in both directions are intercepted.
			boolean scrollingUp = 0 < diffY;
			boolean scrollingDown = diffY < 0;
			if (scrollingUp) {
				if (translationY < 0) {
					mScrolled = true;
					mLastScrollState = ScrollState.UP;
					return true;
				}
			} else if (scrollingDown) {
				if (-toolbarHeight < translationY) {
					mScrolled = true;
					mLastScrollState = ScrollState.DOWN;
					return true;
				}
			}
			// Anything else goes to the list, and the flag is cleared so the list's up event can
			// adjust the toolbar.
			mScrolled = false;
			return false;
		}

		@Override
		public void onDownMotionEvent(MotionEvent ev) {
		}

		@Override
		public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
			View toolbar = getToolbarView();
			float translationY = 0;
			if (toolbar != null) {
				// Clamps the offset to the range -toolbarHeight to 0 and moves layout and toolbar
				// together, e.g. height 56, current -50, diffY -10 gives -56.
				translationY = ScrollUtils.getFloat(ViewHelper.getTranslationY(mInterceptionLayout) + diffY, -toolbar.getHeight(), 0);
				ViewHelper.setTranslationY(mInterceptionLayout, translationY);
				ViewHelper.setTranslationY(toolbar, translationY);
			}
			// While shifted up, the layout grows by the offset so its bottom still reaches the
			// screen edge, e.g. offset -56 makes it screen height plus 56.
			if (translationY < 0) {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
				lp.height = (int) (-translationY + getScreenHeight());
				mInterceptionLayout.requestLayout();
			}
		}

		@Override
		public void onUpOrCancelMotionEvent(MotionEvent ev) {
			mScrolled = false;
			// On release, snaps the toolbar according to the last intercepted direction.
			adjustToolbar(mLastScrollState);
		}
	};

	@Override
	public int getLayout() {
		return R.layout.schedule_tabbed_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Application.injector().inject(this);
		// Restoring here replaces the default FilterState before onCreateView reads it.
		Icepick.restoreInstanceState(this, savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
		Bundle bundle = getArguments();
		ApplicationFeatures applicationFeatures = databaseService.getApplicationFeatures();
		// Stored ApplicationFeatures take precedence over the resource flags.
		boolean isMergeProgram = applicationFeatures != null ? applicationFeatures.isMergeProgram : isMergedProgramsEnabledConfig;
		boolean isMergeProgramSceneDisplay = applicationFeatures != null ? applicationFeatures.mergeProgramSceneDisplay : this.isMergeProgramSceneDisplay;

		FragmentActivity activity = getActivity();
		if (isMergeProgram) {
			// Merged mode loads every program for the filter dialog and leaves the program filter
			// editable.
			availablePrograms = programService.getAllPrograms();
			if(activity != null) {
				activity.setTitle(R.string.menu_program);
			}
		} else {
			String programId = null;
			if (bundle != null) {
				programId = bundle.getString(PROGRAM_ID);
			}
			@Nullable Program program = null;
			if (programId != null) {
				program = programService.getProgram(programId);
			}
			if(activity != null) {
				if (program == null) {
					activity.setTitle(R.string.menu_program);
				} else {
					activity.setTitle(program.name);
				}
			}

			// Locks the PROGRAM filter to the argument id, even a null one, and overrides whatever
			// PROGRAM selection was restored.
			filterState.setUnmodifiableFilters(Collections.singletonList(FilterableType.PROGRAM));
			filterState.getFilteredElements().put(FilterableType.PROGRAM, Collections.singletonList(programId));
		}
		setHasOptionsMenu(true);
		ViewCompat.setElevation(mHeader, toolbarElevation);

		final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
		// Pages show scene headers only when both merged flags are on.
		mPager.setAdapter(new NavigationAdapter(getChildFragmentManager(), isMergeProgram && isMergeProgramSceneDisplay));
		mTabLayout.setSelectedTabIndicatorColor(colorAccent);
		mTabLayout.setupWithViewPager(mPager);

		// mSlop must be set before the listener can receive touches.
		mSlop = ViewConfiguration.get(appCompatActivity).getScaledTouchSlop();
		mInterceptionLayout.setScrollInterceptionListener(mInterceptionListener);

		// Used only as the scene list in the filter dialog.
		allScenes = databaseService.getAllScenes();
		return onCreateView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Registration pairs with the unregister in onDestroyView, so favorite events arrive only
		// while the pager exists.
		getOrRefreshEntries();
		bus.register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentActivity activity = getActivity();
		if(activity != null) {
			// While visible, the overflow icon becomes the filter glyph tinted with the primary
			// text color; onPause puts the default icon back.
			Drawable entitledFilter = UIUtils.getColoredDrawable(activity, R.drawable.ic_sliders_h_solid, UIUtils.getTextColorPrimaryResourceId(activity));
			((BaseActionBarActivity) activity).getToolbar().setOverflowIcon(entitledFilter);
		}
		mAnalyticsService.trackScreen("SCHEDULE");
	}

	@Override
	public void onPause() {
		TypedValue typedValue = new TypedValue();
		Activity activity = getActivity();
		if (activity != null) {
			// Resolves the theme's primary text color so the restored overflow icon matches the
			// theme.
			activity.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
			Drawable menuDrawable = UIUtils.getColoredDrawable(activity, R.drawable.ic_more_vert_black_24dp, typedValue.resourceId);
			((BaseActionBarActivity) activity).getToolbar().setOverflowIcon(menuDrawable);
		}
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bus.unregister(this);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// Acts only when the interception layout did not handle the drag, so the toolbar is not
		// adjusted twice.
		if (!mScrolled) {
			adjustToolbar(scrollState);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_schedule_list, menu);
		createSearchOption(menu.findItem(R.id.schedule_list_action_search));
		createFilterOptions(menu.findItem(R.id.schedule_list_action_filter));
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final Context context = getContext();
		// Without a context no item is handled here.
		if (context == null)
			return false;
		if (item.getItemId() == R.id.schedule_list_action_filter) {
			showFilterDialog(context);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void getOrRefreshEntries() {
		// Captured before the refresh to decide later whether moving to today's tab should
		// animate.
		int currentPagerPosition = mPager.getCurrentItem();

		Set<DateTime> datesList = getDatesList();
		tabTitles.clear();
		tabTitles.addAll(datesList);
		// An empty day list hides tabs and header and shows the no-program message instead.
		if (datesList.isEmpty()) {
			mTabLayout.setVisibility(View.GONE);
			mHeader.setVisibility(View.GONE);
			noProgramTextView.setVisibility(View.VISIBLE);
		} else {
			mTabLayout.setVisibility(View.VISIBLE);
			mHeader.setVisibility(View.VISIBLE);
			noProgramTextView.setVisibility(View.GONE);
		}

		final androidx.viewpager.widget.PagerAdapter pagerAdapter = mPager.getAdapter();
		if (pagerAdapter != null) {
			// Because getItemPosition returns POSITION_NONE, this rebuilds every page with the new
			// filters.
			pagerAdapter.notifyDataSetChanged();
		}
		int currentDayPosition = getCurrentDayIndex(tabTitles, databaseService.getCalculatedNowDay());
		// Scrolls smoothly only when the target differs from the old position, e.g. from 0 to 2.
		mPager.setCurrentItem(currentDayPosition, currentPagerPosition != currentDayPosition);
	}

	private Scrollable getCurrentScrollable() {
		Fragment fragment = getCurrentFragment();
		if (fragment == null) {
			return null;
		}
		View view = fragment.getView();
		if (view == null) {
			return null;
		}
		// Returns null when the current page has no view with this id.
		return (Scrollable) view.findViewById(R.id.artist_list);
	}

	private void adjustToolbar(ScrollState scrollState) {
		View toolbar = getToolbarView();
		int toolbarHeight = 0;
		if (toolbar != null) {
			toolbarHeight = toolbar.getHeight();
		}
		final Scrollable scrollable = getCurrentScrollable();
		if (scrollable == null) {
			return;
		}
		int scrollY = scrollable.getCurrentScrollY();
		if (scrollState == ScrollState.DOWN) {
			showToolbar();
		} else if (scrollState == ScrollState.UP) {
			// An upward drag hides the toolbar only after the list has scrolled at least a toolbar
			// height, e.g. height 56 and scrollY 40 keep it shown.
			if (toolbarHeight <= scrollY) {
				hideToolbar();
			} else {
				showToolbar();
			}
		} else {
			// Even if onScrollChanged occurs without scrollY changing, toolbar should be adjusted
			if (!toolbarIsShown() && !toolbarIsHidden()) {
				// Toolbar is moving but doesn't know which to move:
				// you can change this to hideToolbar()
				showToolbar();
			}
		}
	}

	private Fragment getCurrentFragment() {
		NavigationAdapter adapter = (NavigationAdapter) mPager.getAdapter();
		if (adapter != null) {
			// Returns the page fragment the pager last marked as primary, that is the one on screen.
			return adapter.currentFragment;
		} else {
			return null;
		}
	}

	private boolean toolbarIsShown() {
		// Shown means zero offset on the interception layout.
		return ViewHelper.getTranslationY(mInterceptionLayout) == 0;
	}

	private boolean toolbarIsHidden() {
		final View contentView = getView();
		if (contentView == null) {
			// With no fragment view the toolbar is not counted as hidden.
			return false;
		}
		View toolbar = getToolbarView();
		if (toolbar != null) {
			// Hidden means the offset equals minus the toolbar height; without a toolbar it counts
			// as hidden.
			return ViewHelper.getTranslationY(mInterceptionLayout) == -toolbar.getHeight();
		} else {
			return true;
		}
	}

	private void showToolbar() {
		animateToolbar(0);
	}

	private void hideToolbar() {
		View toolbar = getToolbarView();
		if (toolbar != null) {
			animateToolbar(-toolbar.getHeight());
		}
	}

	private void animateToolbar(final float toY) {
		float layoutTranslationY = ViewHelper.getTranslationY(mInterceptionLayout);
		// Skips work when already at the target; otherwise animates over 200 ms, moving layout and
		// toolbar each frame and growing the layout as onMoveMotionEvent does.
		if (layoutTranslationY != toY) {
			ValueAnimator animator = ValueAnimator.ofFloat(ViewHelper.getTranslationY(mInterceptionLayout), toY).setDuration(200);
			animator.addUpdateListener(animation -> {
                float translationY = (float) animation.getAnimatedValue();
                View toolbar = getToolbarView();
                ViewHelper.setTranslationY(mInterceptionLayout, translationY);
                if (toolbar != null) {
                    ViewHelper.setTranslationY(toolbar, translationY);
                }
                if (translationY < 0) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
                    lp.height = (int) (-translationY + getScreenHeight());
                    mInterceptionLayout.requestLayout();
                }
            });
			animator.start();
		}
	}

	@NonNull
	private Set<DateTime> getDatesList() {
		// Uses the same filter arguments as each page's query, so tab dates match page contents.
		return programService.getDatesOfProgram(getSelectedProgramIds(), getSelectedSceneIds(), filterState.isFavorite(), filterState.getSearchTerm());
	}

	private View getToolbarView() {
		FragmentActivity activity = getActivity();
		return activity != null ? activity.findViewById(R.id.toolbar) : null;
	}

	/**
	 * Serves one page per entry in tabTitles, and builds every page from filterState at the moment
	 * getItem runs.
	 */
	public class NavigationAdapter extends FragmentStatePagerAdapter {

		private final boolean showHeaders;
		/**
		 * Set by setPrimaryItem; null until the pager marks a page primary.
		 */
		@Nullable private Fragment currentFragment;

		NavigationAdapter(FragmentManager fm, boolean showHeaders) {
			super(fm);
			this.showHeaders = showHeaders;
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Positions past the end of the list get a null title rather than an exception.
			return position < tabTitles.size() ? tabTitles.get(position).format("WWW DD MMMM", Festival.getLocale()) : null;
		}

		@Override
		public Fragment getItem(int position) {
			// A position past tabTitles yields a null date, which is passed on unchanged.
			DateTime dateTime = position < getCount() ? tabTitles.get(position) : null;
			return BaseScheduleListFragment.buildFragment(showHeaders, dateTime, getSelectedProgramIds(), getSelectedSceneIds(), filterState.isFavorite(), filterState.getSearchTerm());
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Marking every page as gone makes notifyDataSetChanged recreate them all, which is
			// how filter changes reach existing pages.
			return PagerAdapter.POSITION_NONE;
		}

		@Override
		public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			super.setPrimaryItem(container, position, object);
			currentFragment = (Fragment) object;
		}

	}

	private List<String> getSelectedProgramIds() {
		// Returns null when no PROGRAM filter entry exists.
		return (List<String>) filterState.getFilteredElements().get(FilterableType.PROGRAM);
	}

	private List<String> getSelectedSceneIds() {
		return (List<String>) filterState.getFilteredElements().get(FilterableType.SCENE);
	}

	private void createFilterOptions(MenuItem item) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			View actionView = item.getActionView();
			ImageView filter = actionView.findViewById(R.id.filter_icon);
			// Kept in a field so the filter dialog's OK handler can toggle it later.
			filterBadge = actionView.findViewById(R.id.filter_badge);
			Drawable entitledFilter = UIUtils.getColoredDrawable(activity, R.drawable.ic_sliders_h_solid, UIUtils.getTextColorPrimaryResourceId(activity));
			filter.setImageDrawable(entitledFilter);
			item.setIcon(entitledFilter);
			// The badge appears only while filterState reports itself dirty.
			UIUtils.setVisibility(filterBadge, filterState.isDirty());
			// The custom action view receives the taps, so it forwards them to
			// onOptionsItemSelected.
			actionView.setOnClickListener(view -> onOptionsItemSelected(item));
		}
	}

	private void createSearchOption(MenuItem item) {
		if (item == null)
			return;
		final SearchView search = (SearchView) item.getActionView();
		// An unlimited max width lets the expanded search fill the toolbar.
		search.setMaxWidth(Integer.MAX_VALUE);
		search.setQueryHint(getString(R.string.general_search));
		int white = getResources().getColor(android.R.color.white);
		EditText searchPlate = search.findViewById(R.id.search_src_text);
		searchPlate.setHintTextColor(white);

		search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Every keystroke updates the search term and refreshes tabs and pages; returning
				// false on submit leaves that to SearchView's default handling.
				filterState.setSearchTerm(newText);
				getOrRefreshEntries();
				return true;
			}
		});
	}

	@SuppressLint("InflateParams")
	private void showFilterDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FilterDialog);

		// Inflated without a parent because the dialog supplies the container.
		View layout = requireActivity().getLayoutInflater().inflate(R.layout.filter_dialog, null);

		FilterDialogViewHolder filterDialogViewHolder = new FilterDialogViewHolder(layout)
				.setProgramList(availablePrograms)
				.setSceneList(allScenes)
				.setFilterState(filterState)
				.init();

		// Only OK has a listener here; it applies the dialog's filters.
		final AlertDialog alertDialog = builder.setView(layout)
				.setNeutralButton(R.string.reset, null)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, doFilteringListener(filterDialogViewHolder))
				.create();

		// Bound after create and before show, so the holder works with the built dialog.
		filterDialogViewHolder.bind(alertDialog);

		alertDialog.show();
	}

	@VisibleForTesting
	static int getCurrentDayIndex(List<DateTime> tabTitles, DateTime today) {
		// Returns the first tab on the same day as today, or the first tab after a gap that
		// contains today, e.g. tabs Fri and Sun with today Sat gives 1. An empty list, or a today
		// before or after every tab, gives 0.
		for (int i = 0; i < tabTitles.size(); i++) {
			DateTime itemDate = tabTitles.get(i);
			if (today.isSameDayAs(itemDate)) {
				return i;
			} else if (i > 0 && tabTitles.get(i - 1).lt(today) && itemDate.gt(today)) {  // today falls between two days: show the next one
				return i;
			}
		}
		return 0;
	}

	@NonNull
	private DialogInterface.OnClickListener doFilteringListener(FilterDialogViewHolder filterDialogViewHolder) {
		return (dialog, which) -> {
			// Copies the dialog's result into the existing filterState object, then updates the
			// badge and rebuilds the tabs and pages.
			filterState.copy(filterDialogViewHolder.getFilterState());
			UIUtils.setVisibility(filterBadge, filterState.isDirty());
			getOrRefreshEntries();
		};
	}

	@Subscribe
	public void updateItemData(UpdateFavoriteEvent updateFavoriteEvent) {
		// A favorite change rebuilds every page but leaves the tab dates as they are.
		final androidx.viewpager.widget.PagerAdapter pagerAdapter = mPager.getAdapter();
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

}
