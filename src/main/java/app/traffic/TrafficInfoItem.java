/*
 * Binds one traffic info into a list row: a colored line-number badge when the info names a usable
 * line id, and the info's type in the station-name text view. TrafficInfosFragment2 creates one
 * item per info and reads getTrafficInfo back on click.
 */
package app.traffic;

import android.view.View;
import android.widget.TextView;

import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.cityway.android_v2.citura.R;

import app.config2.ColorUtils;
import app.config2.ViewUtils;
import app.holder.AbstractViewHolderFactory;
import app.holder.ContainerViewHolder;
import app.ids.ViewIds;

public final class TrafficInfoItem extends AbstractViewHolderFactory {
    public final TrafficInfo trafficInfo;

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        // Creates a Companion instance at class load and discards it; the class keeps no companion
        // field.
        new Companion();
    }

    public TrafficInfoItem(TrafficInfo trafficInfo) {
        super();
        this.trafficInfo = trafficInfo;
    }

    public final TrafficInfo getTrafficInfo() {
        return this.trafficInfo;
    }

    @Override
    public void bind(ContainerViewHolder holder, int position) {
        // lineNumber is null when the info has no line or the line has no id.
        Line line = this.trafficInfo.getLine();
        String lineNumber;
        if (line == null) {
            lineNumber = null;
        } else {
            lineNumber = line.getLineId();
        }
        View containerView;
        // The line badge is shown only for a real line number
        if (lineNumber != null && !lineNumber.equals("null") && !lineNumber.equals("__ALL__")) {
            containerView = holder.getContainerView();
            ViewUtils.showView(containerView == null ? null : containerView.findViewById(ViewIds.tv_line_number));
            containerView = holder.getContainerView();
            ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.tv_line_number))).setText(lineNumber);
            containerView = holder.getContainerView();
            TextView lineNumberView = (TextView) (containerView == null ? null : containerView.findViewById(ViewIds.tv_line_number));
            Line currentLine = this.trafficInfo.getLine();
            // The text color comes from the line's trimmed color; the line is read from the info
            // again here rather than reusing line.
            ColorUtils.applyTextColor(lineNumberView, currentLine == null ? null : currentLine.getTrimmedColor());
        } else {
            containerView = holder.getContainerView();
            ViewUtils.hideView(containerView == null ? null : containerView.findViewById(ViewIds.tv_line_number));
        }
        containerView = holder.getContainerView();
        ((TextView) (containerView == null ? null : containerView.findViewById(ViewIds.tv_station_name))).setText(this.trafficInfo.getType());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trafficinfos_item;
    }
}
