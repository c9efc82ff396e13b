package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Returns data lists rather than TableModels; the summary needs a type code.
 */
public interface ProfitLossSource {
    public List<ProfitAndLossData> getProfitAndLoss(LocalDate date, LocalDate date2);

    public List<ProfitAndLossData> getProfitAndLoss(int type, LocalDate date, LocalDate date2);
    public List<ProfitAndLossData> getProfitAndLossSummary(int type, LocalDate date, LocalDate date2);
}
