/*
 * Copies the bundled raw school database into school.db on a background thread when
 * WelcomeActivity finds no database yet.
 */
package com.soldaria.mobileshow.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.service.DbFileHelper;

class PrepareSchoolDbTask extends AsyncTask<Void, Void, Boolean> {
	final WelcomeActivity activity;
	private Context context;

	public PrepareSchoolDbTask(WelcomeActivity activity,Context context) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * The result is always false, and onResult only forwards to the base onPostExecute, so
	 * completion triggers no further step.
	 */
	protected Boolean copySchoolDb(Void... params) {
		DbFileHelper.copyRawDatabase(context, R.raw.school, "school.db");
		return false;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected void onResult(Boolean result) {
		super.onPostExecute(result);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return copySchoolDb(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onResult(result);
	}
}
