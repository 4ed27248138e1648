/*
 * Refreshes every placed home-screen widget of one kind by broadcasting an app-widget update that
 * carries all their ids to that widget's provider class.
 */
package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class WidgetUpdateWorker(private val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Without a type the work fails and nothing is broadcast.
        val widgetType = inputData.getString("type") ?: return Result.failure()
        // Any value other than largeWidget, including unknown ones, targets the small widget.
        val className = if (widgetType == "largeWidget") {
            FavouritesLargeWidget::class.java
        } else {
            FavouritesSmallWidget::class.java
        }
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, appContext, className)
        val appWidgetIds = AppWidgetManager.getInstance(appContext).getAppWidgetIds(
            ComponentName(appContext, className)
        )
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        appContext.sendBroadcast(intent)
        return Result.success()
    }
}
