/*
 * Profile picker list with one row per user plus a final row for adding a profile. UserAdapter
 * passes null for positions past the user list, and AddProfileViewHolder.bind treats null as the
 * add row. User rows show the name and avatar, and the current session user's row shows a check
 * mark. On click, the current user's row calls showContent, other users' rows call showMessage
 * with their position, and the add row calls dismissDialog.
 */
package app.ticket3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import app.callback.LoadableView;

import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import app.session.SessionManager;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

public class ProfileSelectAdapter extends UserAdapter<UserAdapter.UserViewHolder, LoadableView>
{

    public ProfileSelectAdapter(Context context, List<User> users, LoadableView listener)
    {
        super(context, users, listener);
    }

    @NonNull
    @Override
    public AddProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
       // User rows and the add row share one layout; bind decides which parts are visible.
       return new AddProfileViewHolder((LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_holder_filter_select, parent, false)));
    }

    @Override
    public int getItemCount() {
        // Adds one row for the add entry, but a null list gives 0 rows, with no add row either.
        // For example, 3 users give 4 rows, and position 3 binds null.
        return users != null ? users.size() + 1 : 0;
    }

    public class AddProfileViewHolder extends UserViewHolder
    {
        public View userInfoContainer;
        public TextView addProfileText;
        public View checkMark;
        public View newProfileDivider;

        public AddProfileViewHolder(View itemView)
        {
            super(itemView);
            addProfileText = itemView.findViewById(ResourceIds.txtAddNewProfile);
            userInfoContainer = itemView.findViewById(ResourceIds.userInfosContainer);
            checkMark = itemView.findViewById(ResourceIds.imgCheckMark);
            newProfileDivider = itemView.findViewById(ResourceIds.newProfileDivider);
        }

        private void onProfileClick(int pos, View view)
        {

            // listener is null when the adapter was built without one, so the click does nothing.
            if(listener != null)
            {
                // context is the adapter's field inherited from UserAdapter.
                listener.showMessage(context, pos);
            }
        }

        private void onAddClick(View view)
        {
            if(listener != null)
            {
                listener.showContent();
            }
        }

        @Override
        public void bind(int position, User user)
        {
            if(user != null)
            {
                // The base bind is empty, so this call has no effect unless UserAdapter changes.
                super.bind(position, user);
                addProfileText.setVisibility(View.GONE);
                userInfoContainer.setVisibility(View.VISIBLE);
                newProfileDivider.setVisibility(View.GONE);

                // Compares profile ids with the session's current user. If the current user or
                // this user's profile id is null, this throws NullPointerException.
                if(user.getProfileId().equals(SessionManager.getCurrentUser().getProfileId()))
                {
                    checkMark.setVisibility(View.VISIBLE);
                    // The listener is set again on every bind because recycled holders move
                    // between positions; position is captured fresh each time.
                    itemView.setOnClickListener(view -> this.onAddClick(view));
                }
                else
                {
                    checkMark.setVisibility(View.GONE);
                    itemView.setOnClickListener(view -> this.onProfileClick(position, view));
                }

                nameView.setText(user.getDisplayName());

                // Loads the remote avatar with Glide, cropped to a circle. A null or empty URL
                // falls back to the default image.
                if(user.getAvatarUrl() != null && !user.getAvatarUrl().isEmpty())
                {
                    Glide.with(context).load(user.getAvatarUrl()).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(avatarView);
                }
                else
                {
                    loadDefaultAvatar(avatarView);
                }
            }
            else
            {
                // Add row: only the add text and the divider are visible.
                addProfileText.setVisibility(View.VISIBLE);
                userInfoContainer.setVisibility(View.GONE);
                newProfileDivider.setVisibility(View.VISIBLE);

                loadDefaultAvatar(avatarView);
                itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(listener != null)
                        {
                            listener.dismissDialog();
                        }
                    }
                });
            }

        }
    }

    public final void loadDefaultAvatar(ImageView img)
	{
		// Depends on the context passed to the adapter at construction.
		Glide.with(context).load(DrawableIds.profil_img_default_add).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(img);
	}
}
