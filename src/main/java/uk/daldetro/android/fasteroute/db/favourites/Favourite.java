/*
 * Holds one favourite row as read from the favourite table. Only the order value can change after
 * construction, through setOrder, which the adapter uses when swapping two rows before writing
 * them back; dbId is the table's _id and the adapter's stable item id.
 */
package uk.daldetro.android.fasteroute.db.favourites;

public class Favourite
{
	private final long dbId;
	private String id;
	private final String direction;
	private String filterId;
	private final long addedTime; //time the favourite was added, in unix milliseconds
	private int order;

	public Favourite(long dbId, String id, String direction, String filterId, long addedTime, int order)
	{
		this.dbId = dbId;
		this.id = id;
		this.direction = direction;
		this.filterId = filterId;
		this.addedTime = addedTime;
		this.order = order;
	}

	public long getDbId()
	{
		return dbId;
	}

	public String getId()
	{
		return id;
	}

	public String getDirection()
	{
		return direction;
	}

	public String getFilterId()
	{
		return filterId;
	}

	public int getOrder()
	{
		return order;
	}

	public long getAddedTime()
	{
		return addedTime;
	}

	public void setOrder(int order)
	{
		this.order = order;
	}
}
