/*
 * List adapter that shows one film ticket per row, displaying its identify code through the shared
 * ListDataAdapter base with a fixed layout.
 */
package com.cytevik.living.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.FilmTicket;

import java.util.List;

public class FilmTicketAdapter extends ListDataAdapter<FilmTicket>
{
  public FilmTicketAdapter(Context context, List<FilmTicket> tickets)
  {
    super(context, 2130903359, tickets);
  }

  @Override
  @SuppressLint({"NewApi"})
  protected void convert(ViewHolder holder, FilmTicket item, int position)
  {
    TextView codeText = (TextView)holder.findViewById(2131166913);
    codeText.setText(item.getIdentifyCode());
    // Selectable text lets the user long-press to copy the code. The lint suppression covers this
    // call, which needs API level 11.
    codeText.setTextIsSelectable(true);
  }
}
