/*
 * Lists cities in a ListView grouped by the uppercase first letter of their pinyin, showing a
 * letter header above the first city of each group. updateCities sorts the items with the
 * comparator supplied by the caller, and every section lookup scans the list assuming that order
 * is ascending by that letter. toCityItems converts City beans into the CityItem rows the adapter
 * holds.
 */
package com.sohu.sohulive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.live.common.bean.City;
import com.sohu.sohulive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedCityAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityItem> cities = null;
    private Context context;
    private Comparator<CityItem> comparator;

    /**
     * Copies the name, pinyin first letter and code of each City into a new CityItem, keeping
     * input order; sorting happens only in updateCities.
     */
    public static List<CityItem> toCityItems(List<City> cities) {
        List<CityItem> cityItems = new ArrayList<>();
        for (City city : cities) {
            CityItem cityItem = new CityItem();
            cityItem.setName(city.name);
            cityItem.setPinyinFirstLetter(city.pinyinFirstLetter);
            cityItem.code = city.code;
            cityItems.add(cityItem);
        }
        return cityItems;
    }

    /**
     * The initial list is used as given and not sorted here, so it should already be in letter
     * order for the section lookups to work.
     */
    public SortedCityAdapter(Context context, List<CityItem> cities, Comparator<CityItem> comparator) {
        this.context = context;
        this.cities = cities;
        this.comparator = comparator;
    }

    /**
     * Sorts the passed list in place with the stored comparator before notifying, so the caller's
     * list is reordered too.
     */
    public void updateCities(List<CityItem> cityItems) {
        this.cities = cityItems;
        Collections.sort(cities, comparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int arg0) {
        return cities.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public static class CityItem {
        private String name;
        private String pinyinFirstLetter;
        public int code;

        public String getName() {
            return name;
        }

        public String getNameText() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPinyinFirstLetter() {
            return pinyinFirstLetter;
        }

        public void setPinyinFirstLetter(String pinyinFirstLetter) {
            this.pinyinFirstLetter = pinyinFirstLetter;
        }
    }

    public interface SectionItem<T> {
        T getValue();

        String getName();

        String getPinyinFirstLetter();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CityItem mContent = cities.get(position);
        CityViewHolder holder;
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_city, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
            holder.categoryView = (TextView) convertView.findViewById(R.id.tv_catagory);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        // The header shows only at the first index of its letter group. Example: cities with
        // pinyin anqing, beijing, baoding give sections 'A', 'B', 'B'; getPositionForSection('B')
        // is 1, so position 1 gets a "B" header and position 2 none.
        int currentSectionCode = getSectionForPosition(position);
        int sectionPosition = getPositionForSection(currentSectionCode);
        //如果是第一个满足条件的位置，就显示Category
        if (position == sectionPosition) {
            holder.categoryView.setVisibility(View.VISIBLE);
            holder.categoryView.setText(mContent.getPinyinFirstLetter().toUpperCase().substring(0, 1));
        } else {
            holder.categoryView.setVisibility(View.GONE);
        }
        holder.categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.nameView.setText(cities.get(position)
                .getNameText());

        return convertView;
    }

    final class CityViewHolder {
        TextView nameView;
        TextView categoryView;
    }

    /**
     * The section code is the char value of the uppercase first pinyin letter, so "beijing" gives
     * 'B' (66); an empty pinyin string throws.
     */
    @Override
    public int getSectionForPosition(int position) {
        return cities.get(position).getPinyinFirstLetter().toUpperCase().charAt(0);
    }

    /**
     * Linear scan for the first index with this code that stops early once a larger letter
     * appears, which relies on the ascending sort; returns -1 when no city has the letter.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            char cat = cities.get(i).getPinyinFirstLetter().toUpperCase().charAt(0);
            if (cat == section) {
                return i;
            }
            if (cat > section) {
                break;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The same scan as getPositionForSection, but when the letter is absent it returns how many
     * items sort before it. Example: letters A, A, C with section 'B' return 2.
     */
    public int getSectionOffsetFrom(int section) {
        int offset = 0;
        for (int i = 0; i < getCount(); i++) {
            char cat = cities.get(i).getPinyinFirstLetter().toUpperCase().charAt(0);
            if (cat == section) {
                return i;
            }
            if (cat > section) {
                break;
            }
            offset++;
        }
        return offset;
    }

    /**
     * Same scan as getSectionOffsetFrom; the argument is compared as a section code, not used as a
     * list position.
     */
    public int getSectionOffsetOf(int position) {
        int offset = 0;
        for (int i = 0; i < getCount(); i++) {
            char cat = cities.get(i).getPinyinFirstLetter().toUpperCase().charAt(0);
            if (cat == position) {
                return i;
            }
            if (cat > position) {
                break;
            }
            offset++;
        }
        return offset;
    }
}
