package com.selnovik;

import com.drarara.core.data.reportdata.ProfitAndLossData;
import java.util.List;
import org.joda.time.LocalDate;

/**
 * What the server binds to ProfitAndLossProvider (ServiceBindingModule).
 */
public interface ProfitAndLossSource {

    List<ProfitAndLossData> getProfitAndLoss(LocalDate startDate, LocalDate endDate);

    List<ProfitAndLossData> getProfitAndLoss(int propertyId, LocalDate startDate, LocalDate endDate);

    List<ProfitAndLossData> getAlternateProfitAndLoss(int propertyId, LocalDate startDate, LocalDate endDate);
}
