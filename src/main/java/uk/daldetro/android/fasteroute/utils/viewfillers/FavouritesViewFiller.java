/*
 * Builds list rows for saved favourites and undo rows for them. A favourite row shows the name of
 * the location looked up by the favourite's id, a fixed icon, and a line describing its direction
 * and optional filter station. Row views are inflated only when no recycled view is passed in.
 * Both roles share one locations data source created from the constructor's context.
 */
package uk.daldetro.android.fasteroute.utils.viewfillers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.db.favourites.FavouriteUndoViewFiller;
import uk.daldetro.android.fasteroute.db.favourites.FavouriteViewFiller;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;

public class FavouritesViewFiller implements FavouriteViewFiller,
        FavouriteUndoViewFiller {

    private final LocationsDataSource locationsDataSource;


    public FavouritesViewFiller(Context context) {
        locationsDataSource = new LocationsDataSource(context);
    }

    //region Favourites View Filler
    @Override
    public final View fillView(Favourite favourite,
                               View view,
                               Context context,
                               ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_favourite, parent, false);
        }

        // The favourite's id doubles as the location id passed to the data source.
        Location location = locationsDataSource.getLocationForId(favourite.getId());

        TextView stationName = (TextView) view.findViewById(R.id.it_favourite_name);
        ImageView stationIcon = (ImageView) view.findViewById(R.id.it_favourite_icon);
        TextView details = (TextView) view.findViewById(R.id.it_favourite_details);

        stationName.setText(location.getName());
        stationIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_nr));
        details.setText(buildDetails(favourite.getDirection(),
                favourite.getFilterId()));

        return view;
    }

    /**
     * Builds the details line: direction "arrivals" with a null filter gives "All arrivals", and
     * "departures" with filter id X gives "Departures to " plus the name of X's location. Any
     * direction other than "arrivals" is treated as departures, and direction must be non-null
     * since equals is called on it.
     */
    private final String buildDetails(final String direction,
                                      final String filterId) {
        StringBuilder details = new StringBuilder();

        if(filterId == null) {
            details.append("All");
            if(direction.equals("arrivals")) {
                details.append(" arrivals");
            }
            else {
                details.append(" departures");
            }
        }
        else {
            if(direction.equals("arrivals")){
                details.append("Arrivals from ");
            }
            else {
                details.append("Departures to ");
            }
            Location location = locationsDataSource.getLocationForId(filterId);
            details.append(location.getName());
        }
        return details.toString();
    }
    //endregion

    //region Favourite Undo View Filler
    @Override
    public final View fillUndoView(Favourite favourite,
                                   View view,
                                   Context context,
                                   ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_favourite_undo, parent, false);
        }
        return view;
    }

    /**
     * The whole undo row is returned as the view that receives the undo click.
     */
    @Override
    public final View extractUndoClickView(View view) {
        return view;
    }
    //endregion
}
