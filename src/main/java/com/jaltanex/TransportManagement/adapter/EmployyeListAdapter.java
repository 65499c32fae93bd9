/*
 * Binds co-passenger records to rows of the employee_list_item layout, one row per record, and
 * fills each row's name and pickup-point text views from the record at that position.
 */
package com.jaltanex.TransportManagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltanex.TransportManagement.R;
import com.jaltanex.TransportManagement.retroOutPutModel.EmployeeList;

import java.util.ArrayList;

/**
 * Shows each co-passenger of a ride: the employee's name and pickup point.
 */
public class EmployyeListAdapter extends ArrayAdapter<EmployeeList> {

    /**
     * Registers the same row layout that getView inflates. The list passed in becomes the
     * adapter's data.
     */
    public EmployyeListAdapter(Context context, ArrayList<EmployeeList> employees) {
        super(context, R.layout.employee_list_item, employees);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the ListView offers one and inflates a new row only
        // otherwise. attachToRoot is false because the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.employee_list_item, parent, false);
        }
        EmployeeList employee = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvEmployeeName)).setText(employee.getEmployeeName());
        ((TextView) convertView.findViewById(R.id.tvPickupPoint)).setText(employee.getPickUpPoint());
        return convertView;
    }
}
