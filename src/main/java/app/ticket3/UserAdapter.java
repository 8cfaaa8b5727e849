/*
 * Base adapter for user lists. It stores the users, a context and an optional MessageView-type
 * listener, and its holder looks up the name and avatar views. onBindViewHolder passes the user at
 * the position, or null when the list is null, empty or too short, so subclasses can add rows
 * after the users. setUsers replaces the list and refreshes every row.
 */
package app.ticket3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MessageView;

import app.resources3.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.torrolix.ticket.common.model.User;

import java.util.List;

public abstract class UserAdapter<T extends UserAdapter.UserViewHolder, L extends MessageView> extends RecyclerView.Adapter<T>
{
    public List<User> users;
    /**
     * Stays null unless the three-argument constructor is used.
     */
    public L listener = null;
	public Context context;

    /**
     * An inner class, so subclass holders can read the adapter's listener and context.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder
    {
        public TextView nameView;
        public CircleImageView avatarView;

        public UserViewHolder(View itemView)
        {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.txtProfileName);
            avatarView = itemView.findViewById(ResourceIds.imgProfilePicture);
        }

        /**
         * Empty by default; subclasses fill in the row.
         */
        public void bind(int position, User user)
        {
        }
    }

    public UserAdapter(Context context, List<User> users)
    {
        this.users = users;
		this.context = context;
    }

	public UserAdapter(Context context, List<User> users, L listener)
	{
		this(context, users);
		this.listener = listener;
	}

    @Override
    public void onBindViewHolder(final T holder, int position) {
		// With 2 users, position 2 receives null rather than throwing.
		holder.bind(position, users == null || users.size() == 0 || position >= users.size() ? null : users.get(position));

    }

    public void setUsers(List<User> users)
    {
        this.users = users;
        // Refreshes every row, because any item may have changed.
        notifyDataSetChanged();
    }

}
