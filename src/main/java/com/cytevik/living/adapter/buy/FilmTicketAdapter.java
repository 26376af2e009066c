package com.cytevik.living.adapter.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.cytevik.living.adapter.core.ListDataAdapter;
import com.cytevik.living.adapter.core.ViewHolder;
import com.cytevik.living.entity.buy.FilmTicket;

import java.util.List;

/**
 * Lists a film ticket order's identify codes, one per row.
 */
public class FilmTicketAdapter extends ListDataAdapter<FilmTicket>
{
  public FilmTicketAdapter(Context paramContext, List<FilmTicket> paramList)
  {
    super(paramContext, 2130903359, paramList);
  }

  @Override
  @SuppressLint({"NewApi"})
  protected void convert(ViewHolder paramViewHolder, FilmTicket paramFilmTicket, int paramInt)
  {
    TextView localTextView = (TextView)paramViewHolder.findViewById(2131166913);
    localTextView.setText(paramFilmTicket.getIdentifyCode());
    // Selectable so the code can be copied. This call needs API 11, which is why the NewApi lint
    // warning is suppressed.
    localTextView.setTextIsSelectable(true);
  }
}
