/*
 * Binds one traffic info row in a generic list: the line name goes into a title view, and the
 * description is shown as HTML in a transparent WebView, tinted with the app's tint color.
 */
package fr.torrolix.catp.ui.itinerary

import android.graphics.Color
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.cityway.android_v2.citura.R
import app.ids.ViewIds
import app.holder.ContainerViewHolder as DepartmentViewHolder

/**
 * The adapter invokes this once per row. A null info gives an empty title and an empty description
 * block.
 */
class TrafficInfoBinder : (DepartmentViewHolder, TrafficInfo?, Int) -> Unit {

    override fun invoke(viewHolder: DepartmentViewHolder, trafficInfo: TrafficInfo?, position: Int) {
        viewHolder.containerView?.findViewById<TextView>(ViewIds.tv_title_info_traffic)!!.text =
            trafficInfo?.line?.name ?: ""

        viewHolder.containerView?.findViewById<WebView>(ViewIds.tv_info_traffic_details)!!
            .setBackgroundColor(Color.TRANSPARENT)

        val color = ContextCompat.getColor(viewHolder.itemView.context, R.color.scoop_tint)
        // Keep only the RGB part so the CSS color has six hex digits
        val colorHexa = "#%06X".format(0xFFFFFF and color)
        val html = "<div style=\"color : %s\"> %s </div>".format(colorHexa, trafficInfo?.description ?: "")

        viewHolder.containerView?.findViewById<WebView>(ViewIds.tv_info_traffic_details)!!
            .loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

}
