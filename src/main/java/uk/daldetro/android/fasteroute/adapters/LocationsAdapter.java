/*
 * Supplies location suggestions for a search field. Its filter runs on a background thread and
 * queries LocationsDataSource with the typed text and the string "100". A non-empty result
 * replaces the adapter's list, and getView renders each Location as its name plus a type icon.
 */
package uk.daldetro.android.fasteroute.adapters;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;

public class LocationsAdapter extends ArrayAdapter {

  Filter intuitiveFilter;

  public LocationsAdapter(Context context) {
    super(context, 0, new ArrayList());
    intuitiveFilter = new LocationsFilter();
  }

  /**
   * Rows are reused through a ViewHolder stored in the view's tag. The icon is set only for the
   * types "NRSN" and "LUSN", so a reused row showing another type keeps whatever icon it had
   * before.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    final Location location = (Location) getItem(position);

    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);

      ViewHolder viewHolder = new ViewHolder();
      viewHolder.name = (TextView) convertView.findViewById(R.id.locationName);
      viewHolder.icon = (ImageView) convertView.findViewById(R.id.it_location_icon);
      convertView.setTag(viewHolder);
    }

    ViewHolder h = (ViewHolder) convertView.getTag();
    h.name.setText(location.getName());

    if (location.getLocationType().equals("NRSN")) {
      h.icon.setImageResource(R.drawable.ic_nr);
    } else if (location.getLocationType().equals("LUSN")) {
      h.icon.setImageResource(R.drawable.ic_lu);
    }

    return convertView;
  }

  @Override
  public Filter getFilter() {

    return intuitiveFilter;
  }

  /**
   * convertResultToString makes a chosen suggestion show its location name in the text field
   * instead of the object's toString.
   */
  public class LocationsFilter extends Filter {


    @Override
    public String convertResultToString(Object resultValue) {
      return ((Location) resultValue).getName();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

      // Filter calls performFiltering on a worker thread. This guard throws if it is ever run on
      // the main thread, where the database query would block the UI.
      if(Looper.myLooper() == Looper.getMainLooper()) {
        throw new RuntimeException("On main thread but should not be.");
      }

      // A null constraint returns empty FilterResults, with count 0 and values null, which
      // publishResults then ignores.
      if(constraint != null) {
        String query = constraint.toString();
        LocationsDataSource provider =  new LocationsDataSource(getContext());
        ArrayList locations = provider.searchLocations(query, "100");

        FilterResults results = new FilterResults();
        results.values = locations;
        results.count = locations.size();
        return results;
      } else {
        return new FilterResults();
      }
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

      ArrayList<Location> filteredLocations = (ArrayList<Location>) results.values;

      // Only a non-empty result replaces the list, so a search with no matches leaves the previous
      // suggestions in place.
      if(results.count > 0) {
        clear();
        for(Location l : filteredLocations) {
          add(l);
        }

        notifyDataSetChanged();
      }

    }
  }


  static class ViewHolder {
    public TextView name;
    public ImageView icon;
  }
}
