/*
 * Hosts the signed-in user's main screen: a navigation drawer whose rows come from a string array
 * and a parallel icon array, where a tap swaps a fragment into the mainContent container or logs
 * out. The user name passed in the launching intent is shown in the tvProfile view, and
 * FragmentAddNote, FragmentMyNotes and FragmentSearch read the user id from this same intent
 * through getActivity().getIntent(). An ActionBarDrawerToggle links the action bar home button to
 * the drawer; onPostCreate and onConfigurationChanged forward to it so the indicator stays in step
 * with the drawer state.
 */
package raldetro.mynotes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class AreaNotes extends ActionBarActivity implements AdapterView.OnItemClickListener {

	private DrawerLayout drawerLayout;
	private LinearLayout linerVDrawer;
	private ListView listView;
	private Context context;
	ActionBarDrawerToggle drawerListener;
	private MyAdapter adapter;
	TextView tvProfile;
	Intent intent, i;
	int save = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_notes);

		tvProfile = (TextView) findViewById(R.id.tvProfile);

		// get data from previous activity
		intent = getIntent();
		tvProfile.setText(intent.getStringExtra("intentUserName"));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		linerVDrawer = (LinearLayout) findViewById(R.id.linerVDrawer);
		listView = (ListView) findViewById(R.id.listDrawer);

		context = this;
		adapter = new MyAdapter(context);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// The toggle draws R.drawable.more as the home indicator and opens or closes drawerLayout;
		// its open and close callbacks add no behaviour of their own.
		drawerListener = new ActionBarDrawerToggle(AreaNotes.this,
				drawerLayout, R.drawable.more, R.string.app_name,
				R.string.app_name) {
			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		};

		drawerLayout.setDrawerListener(drawerListener);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// A home-button tap is consumed by the toggle to open or close the drawer; any other item
		// falls through to the default handling.
		if (drawerListener.onOptionsItemSelected(item)) {
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after the activity state is restored so the indicator matches whether the drawer
		// came back open or closed.
		drawerListener.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerListener.onConfigurationChanged(newConfig);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Positions follow the order of R.array.drawar_list and the icon array: for example
		// tapping row 1 replaces mainContent with FragmentMyNotes and sets the title to the second
		// label. Row 5 starts Login with extra "logout" = 1 and finishes this activity, so the
		// transaction committed below holds no operation.
		switch (position) {
		case 0:
			FragmentAddNote addNote = new FragmentAddNote();
			transaction.replace(R.id.mainContent, addNote);
			break;
		case 1:
			FragmentMyNotes myNotes = new FragmentMyNotes();
			transaction.replace(R.id.mainContent, myNotes);
			break;
		case 2:
			FragmentTrashCan trashCan = new FragmentTrashCan();
			transaction.replace(R.id.mainContent, trashCan);
			break;
		case 3:
			FragmentSearch search = new FragmentSearch();
			transaction.replace(R.id.mainContent, search);
			break;
		case 4:
			FragmentHelp help = new FragmentHelp();
			transaction.replace(R.id.mainContent, help);
			break;
		case 5:
			i = new Intent(context, Login.class);
			i.putExtra("logout", 1);
			startActivity(i);
			finish();

			break;

		default:
			break;
		}
		save = position;
		transaction.commit();
		drawerLayout.closeDrawers();

		setTitle(adapter.getItem(position));
	}

	private void setTitle(Object item) {
		getSupportActionBar().setTitle((CharSequence) item);
	}

	class MyAdapter extends BaseAdapter {

		String[] itemsOfListView;
		/**
		 * Indexed by row position alongside itemsOfListView, so the string array may have at most
		 * six entries or getView reads past this array.
		 */
		int[] images = { R.drawable.add, R.drawable.mynotes, R.drawable.trash,
				R.drawable.search, R.drawable.help, R.drawable.exit };

		public MyAdapter(Context context) {
			itemsOfListView = context.getResources().getStringArray(
					R.array.drawar_list);
		}

		@Override
		public int getCount() {

			return itemsOfListView.length;
		}

		@Override
		public Object getItem(int position) {

			return itemsOfListView[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row;
			// Reuses a recycled row when the list offers one; new rows are inflated without
			// attaching, since the ListView adds them itself.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) AreaNotes.this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				row = inflater.inflate(R.layout.item_list, parent, false);
			} else {
				row = convertView;
			}

			TextView tvTitle = (TextView) row.findViewById(R.id.tvRow);
			ImageView imgRow = (ImageView) row.findViewById(R.id.imgRow);
			tvTitle.setText(itemsOfListView[position]);
			imgRow.setImageResource(images[position]);

			return row;
		}

	}

}
