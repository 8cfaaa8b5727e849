package app.menu;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.holder.AbstractViewHolderFactory;
import app.holder.ContainerViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.airbnb.lottie.LottieAnimationView;

import fr.cityway.android_v2.citura.R;

import app.ids.ViewIds;

import kotlin.Unit;

import app.config2.WebUtilsKt;
import app.config2.MarkerUtils;

/**
 * Menu item is used to create the drawer
 */
public final class MenuDrawerItem extends AbstractViewHolderFactory {
    public String title;
    public Drawable icon;
    public Function2<? super ContainerViewHolder, ? super Integer, Unit> bindListener;
    public Function2<? super ContainerViewHolder, ? super Integer, Unit> preBindAction;
    public final Integer iconResId;
    public final Function0<Unit> onClick;
    public final boolean lottieEnabled;
    public DocumentNotification notification;
    // the row this item was last bound to, for refresh
    private ContainerViewHolder boundHolder;
    private int boundPosition;

    /**
     * Constructor for [MenuDrawerItem] with drawable icon
     * @param title the label
     * @param icon drawable to be used as icon
     * @param iconResId optional icon resource ID, default value null
     * @param lottieEnabled true to add a 64dp start margin to the icon
     * @param onClick action to be executed on click, default value null
     */
    public MenuDrawerItem(String title, Drawable icon, Integer iconResId,
                          boolean lottieEnabled,
                          Function0<Unit> onClick) {
        this.title = title;
        this.icon = icon;
        this.iconResId = iconResId;
        this.lottieEnabled = lottieEnabled;
        this.onClick = onClick;
    }

    /**
     * Applies the default values of the parameters whose bits are set in defaultsMask.
     */
    public MenuDrawerItem(String title, Drawable icon, Integer iconResId,
                          boolean lottieEnabled,
                          Function0 onClick, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 4 resets iconResId, bit 8 resets lottieEnabled and bit 0x10 resets onClick. Title
        // and icon always pass through. For example, mask 0x18 keeps iconResId but gives
        // lottieEnabled false and onClick null.
        this(title, icon, (defaultsMask & 4) != 0 ? null : iconResId,
                (defaultsMask & 8) != 0 ? false : lottieEnabled,
                (defaultsMask & 0x10) != 0 ? null : onClick);
    }

    /**
     *
     * Constructor for [MenuDrawerItem] with iconDrawable resource
     * @param titleRes string resource ID of the label
     * @param iconDrawable drawable resource ID to be used as icon
     * @param lottieEnabled true to add a 64dp start margin to the icon
     * @param onClick action to be executed on click
     */
    public MenuDrawerItem(Integer titleRes, int iconDrawable,
                          boolean lottieEnabled,
                          Function0<Unit> onClick) {
        // The label string is resolved once here, not at bind time. A null titleRes gives a null
        // title, and bind then leaves the label text untouched.
        this(titleRes != null ? MarkerUtils.getApp().getString(titleRes) : null, null, null, lottieEnabled, onClick);
        // The icon is applied through preBindAction, so icon stays null here.
        preBindAction = new ImageResourceBinder(iconDrawable);
    }

    /**
     * Applies the default values of the parameters whose bits are set in defaultsMask.
     */
    public MenuDrawerItem(Integer titleRes, int iconDrawable,
                          boolean lottieEnabled,
                          Function0 onClick, int defaultsMask, DefaultConstructorMarker marker) {
        // This signature has no iconResId, so the bits shift down. Bit 4 resets lottieEnabled and
        // bit 8 resets onClick.
        this(titleRes, iconDrawable, (defaultsMask & 4) != 0 ? false : lottieEnabled,
                (defaultsMask & 8) != 0 ? null : onClick);
    }

    /**
     *
     * Constructor for [MenuDrawerItem] with iconName string
     * @param title the label
     * @param iconName image location loaded with Glide as icon
     * @param lottieEnabled true to add a 64dp start margin to the icon
     * @param onClick action to be executed on click
     */
    public MenuDrawerItem(String title, String iconName,
                          boolean lottieEnabled,
                          Function0<Unit> onClick) {
        this(title, null, null, lottieEnabled, onClick);
        // The image at iconName is loaded on every bind, not once at construction.
        preBindAction = new TintedImageLoader(iconName);
    }

    /**
     * Applies the default values of the parameters whose bits are set in defaultsMask.
     */
    public MenuDrawerItem(String title, String iconName,
                          boolean lottieEnabled,
                          Function0 onClick, int defaultsMask, DefaultConstructorMarker marker) {
        this(title, iconName, (defaultsMask & 4) != 0 ? false : lottieEnabled,
                (defaultsMask & 8) != 0 ? null : onClick);
    }

    /**
     * Construct [MenuDrawerItem] with [DocumentNotification]
     *
     * @param titleRes              string resource ID of the label
     * @param iconDrawable          drawable resource ID to be used as icon
     * @param iDocumentNotification provides the icon displayed at the end of the item
     * @param lottieEnabled         true to add a 64dp start margin to the icon
     * @param onClick               action to be executed on click
     */
    public MenuDrawerItem(Integer titleRes, int iconDrawable, DocumentNotification iDocumentNotification,
                          boolean lottieEnabled,
                          Function0<Unit> onClick) {
        // The delegated constructor sets title and preBindAction, so only the notification is left
        // to set here.
        this(titleRes, iconDrawable, lottieEnabled, onClick);
        this.notification = iDocumentNotification;

    }

    /**
     * Binds the item's data to its views
     * @param viewHolder ViewHolder containing the item's views
     * @param i position of item in collection
     */
    @Override
    public void bind(ContainerViewHolder viewHolder, int i) {
        boundHolder = viewHolder;
        boundPosition = i;
        // Layout params change only when lottieEnabled is true. When it is false, the margin is
        // left as the view already has it.
        if (lottieEnabled) {
            ViewGroup.LayoutParams layoutParams = ((LottieAnimationView) viewHolder.getContainerView().findViewById(ViewIds.im)).getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) layoutParams).setMarginStart(WebUtilsKt.dpToPx(MarkerUtils.getApp(), 64.0F));
            }
        }

        // A null icon leaves the image as is. The resource and URL constructors set the image
        // later through preBindAction instead.
        if (icon != null)
            ((LottieAnimationView) viewHolder.getContainerView().findViewById(ViewIds.im)).setImageDrawable(icon);

        // endingImage is set to VISIBLE or GONE on every path. A recycled view therefore never
        // keeps the state of a previous item.
        if (notification != null) {
            if (notification.getIconResId() != -1) {
                viewHolder.getContainerView().findViewById(ViewIds.endingImage).setVisibility(View.VISIBLE);
                ((ImageView) viewHolder.getContainerView().findViewById(ViewIds.endingImage)).setImageResource(notification.getIconResId());
            } else {
                viewHolder.getContainerView().findViewById(ViewIds.endingImage).setVisibility(View.GONE);
            }
        } else {
            viewHolder.getContainerView().findViewById(ViewIds.endingImage).setVisibility(View.GONE);
        }
        if (title != null)
            ((TextView) viewHolder.getContainerView().findViewById(ViewIds.label)).setText(title);

        // The listener is replaced on every bind. It reads onClick when clicked, not when bound.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(this, view));

        // preBindAction runs before bindListener, so bindListener can override the icon it sets.
        if (preBindAction != null) {
            preBindAction.invoke(viewHolder, i);
        }
        if (bindListener != null) {
            bindListener.invoke(viewHolder, i);
        }
    }

    /**
     * A null onClick makes the click do nothing.
     */
    public static final void handleItemClick(MenuDrawerItem item, View view) {
        Function0<Unit> action = item.getOnClick();
        if (action != null) {
            action.invoke();
        }
    }

    // Binds the last shown row again, so a changed title or notification icon shows at once
    public final void refresh() {
        if (boundHolder != null && boundHolder.getAdapterPosition() == boundPosition) {
            bind(boundHolder, boundPosition);
        }
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }

    public final Integer getIconResId() {
        return this.iconResId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBindListener(Function2<? super ContainerViewHolder, ? super Integer, Unit> bindListener) {
        this.bindListener = bindListener;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu_drawer;
    }
}
