package com.app.tgtg.activities.main.fragments.browse.viewmodel

/** Posted on BrowseViewModel.filterResult when the filters gave new results; its observers only take the signal. */
class FilterResult
