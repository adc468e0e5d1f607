/*
 * Shortens the department introduction to fit the intro text view's line limit, ending it with a
 * marker. doInBackground estimates characters per line. It takes the screen width, subtracts the
 * paddings and margins of the text view and its parent, and divides by the text size.
 * onPostExecute multiplies that by getMaxLines and shows the whitespace-stripped introduction
 * whole, or cut to fit.
 */
package com.talvetor.palmHospital.doctors;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class EllipsizeTask extends AsyncTask {

	final DoctorListFragment fragment;

	protected Object doInBackground(Object[] params) {
		// execute is called with an empty Void array, which this cast expects.
		return measureLineCapacity((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		applyEllipsis((Integer) result);
	}

	public EllipsizeTask(DoctorListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected Integer measureLineCapacity(Void[] params) {
		// 获取TextView及其父布局的内边距和外边距
		int paddingLeft = fragment.introText.getPaddingLeft();
		int paddingRight = fragment.introText.getPaddingRight();
		int paddingLeftParent = fragment.introLayout.getPaddingLeft();
		int paddingRightParent = fragment.introLayout.getPaddingRight();
		// The casts assume the text view sits in a LinearLayout and the intro block in a
		// FrameLayout; other parents throw ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.introText
				.getLayoutParams();
		int leftMargin = lp.leftMargin;
		int rightMargin = lp.rightMargin;

		FrameLayout.LayoutParams lpParent = (FrameLayout.LayoutParams) fragment.introLayout
				.getLayoutParams();
		int leftMarginParent = lpParent.leftMargin;
		int rightMarginParent = lpParent.rightMargin;
		Log.i("DoctListFragment", "父类左右外边距，" + " leftMarginParent= "
				+ leftMarginParent + ",rightMarginParent = "
				+ rightMarginParent);

		// 获取一行的宽度
		int lineWidth = DoctorListFragment.getScreenSize(fragment.getActivity())[0]
				- paddingLeft - paddingRight - leftMargin - rightMargin
				- paddingLeftParent - paddingRightParent - leftMarginParent
				- rightMarginParent;
		// Example: on a 1080-pixel screen with 80 pixels of paddings and margins in total,
		// lineWidth is 1000. With a text size of 40 pixels, about 25 characters fit per line.
		Log.i("DoctListFragment", "textview一行的宽度 = " + lineWidth);
		// 获取一行的最大字数
		return (int) (lineWidth / fragment.introText.getTextSize());
	}

	@SuppressLint("NewApi")
	protected void applyEllipsis(Integer charsPerLine) {
		// The base onPostExecute is called with the same value before the text is applied.
		super.onPostExecute(charsPerLine);
		Log.i("DoctListFragment", "textview一行显示的文字个数 = " + charsPerLine);
		// 获取textview显示的行数
		int maxLines = fragment.introText.getMaxLines();
		Log.i("DoctListFragment", "textview显示的行数 = " + maxLines);
		// 计算textview显示的文字总个数
		int maxChars = charsPerLine * maxLines;
		Log.i("DoctListFragment", "textview显示的文字总个数 = " + maxChars);
		// 获取字符串
		String source = DoctorListFragment.stripWhitespace(fragment.deptInfo.getIntroduction());
		// 获取字符串的长度,如果字符串的长度不大于最大字数
		if (source != null && (source.length() <= maxChars)) {
			// 不用隐藏显示
			fragment.introText.setText(source);
		} else {
			// 隐藏显示手动换行
			String textContent = source.substring(0, maxChars);
			// Here the text is longer than maxChars. It keeps maxChars characters, drops the last
			// one, and appends "...  >". With maxChars 100, the view shows 99 characters plus the
			// marker.
			Log.i("DoctListFragment", "textview显示的文字 = " + textContent);
			// 把textview中的最后一个字与... 以及>号 连接起来
			textContent = textContent.substring(0, textContent.length() - 1);
			StringBuilder sb = new StringBuilder(textContent);
			sb.append("...  >");
			Log.i("DoctListFragment", "textview替换后的文字 = " + sb.toString());
			// 并设置为textview的内容
			fragment.introText.setText(sb.toString());
		}
	}

}
