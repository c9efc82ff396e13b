/*
 * Gives the client its check operations. Each one is sent as a single blocking request with codes
 * (55, n) through ServerConnection.sendRequest, and its reply data is cast to a check, a list of
 * checks or nothing. Simple calls put their one argument in the PropertyBag constructor. Calls
 * with several inputs build an empty bag and attach each input under a named property, so those
 * key strings define what the request carries. The date-range queries differ only in which of
 * dataType, dataID and accountID they add before the shared startDate and endDate.
 */
package com.selnovik;

import java.util.List;

import com.drarara.core.data.accountdata.AccountEntry;

import org.joda.time.LocalDate;

public class CheckRemoteService implements CheckService {
    @Override
    public List<Check> getFilteredChecks(CheckFilter checkFilter, int accountIndex, int payeeTypeIndex, int checkStatus) {
        // Each filter goes under its own key. For example, accountIndex 2 and payeeTypeIndex 0
        // become accountCheckFilter=2 and payeeTypeCheckFilter=0 on the same request.
        PropertyBag request = new PropertyBag(55, 0);
        request.setProperty("dateCheckFilter", checkFilter);
        request.setProperty("accountCheckFilter", accountIndex);
        request.setProperty("payeeTypeCheckFilter", payeeTypeIndex);
        request.setProperty("checkStatusFilter", checkStatus);

        TaskResult result = ServerConnection.sendRequest(request);

        // The List<Check> cast is unchecked, so a reply with another element type only fails when
        // an element is used.
        return (List<Check>)result.getData();
    }

    @Override
    public List<Check> getAllChecks() {

        PropertyBag request = new PropertyBag(55, 1);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();

    }

    @Override
    public Check getCheckById(int checkEntryID) {

        PropertyBag request = new PropertyBag(55, 2, checkEntryID);

        TaskResult result = ServerConnection.sendRequest(request);

        return (Check)result.getData();

    }

    @Override
    public Check saveCheck(Check check) {

        PropertyBag request = new PropertyBag(55, 3, check);

        TaskResult result = ServerConnection.sendRequest(request);

        return (Check)result.getData();

    }

    @Override
    public Check updateCheck(Check check) {

        // Update is operation 13, apart from save's 3. Both carry the same Check payload, so the
        // number sent is what tells them apart.
        PropertyBag request = new PropertyBag(55, 13, check);

        TaskResult result = ServerConnection.sendRequest(request);

        return (Check)result.getData();

    }

    @Override
    public void deleteCheck(int check_entry_id) {
        PropertyBag request = new PropertyBag(55, 4, check_entry_id);

        // The reply is not read, so a failing delete shows up only through exceptions from
        // sendRequest.
        ServerConnection.sendRequest(request);


    }

    @Override
    public List<Check> getChecksByIds(int[] entryIds) {

        // The whole int array goes as the single payload, so one request serves any number of ids.
        PropertyBag request = new PropertyBag(55, 5, entryIds);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();
    }

    @Override
    public Check addEntry(Check check, AccountEntry accountEntry) {

        PropertyBag request = new PropertyBag(55, 6);
        // The check and the account entry go in the same request under separate keys, so the
        // pairing is made in one round trip.
        request.setProperty("check", check);
        request.setProperty("accoutnEntry", accountEntry);

        TaskResult result = ServerConnection.sendRequest(request);

        return (Check)result.getData();

    }

    @Override
    public List<Check> generateChecks(CheckData checkData, int[] accountIds) {

        PropertyBag request = new PropertyBag(55, 7);
        request.setProperty("checkOptions", checkData);
        // The account id array travels under accountEntryIds next to the options under
        // checkOptions, and the reply is a list of checks.
        request.setProperty("accountEntryIds", accountIds);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();

    }

    @Override
    public List<Check> getChecksByDataBetween(int dataType, int dataID, LocalDate startDate, LocalDate endDate) {
        PropertyBag request = new PropertyBag(55, 8);
        request.setProperty("dataType", dataType);
        request.setProperty("dataID", dataID);
        request.setProperty("startDate", startDate);
        request.setProperty("endDate", endDate);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();
    }

    @Override
    public List<Check> getChecksByTypeBetween(int dataType, LocalDate startDate, LocalDate endDate) {
        PropertyBag request = new PropertyBag(55, 9);
        request.setProperty("dataType", dataType);
        request.setProperty("startDate", startDate);
        request.setProperty("endDate", endDate);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();

    }

    @Override
    public List<Check> getChecksByAccountBetween(int accountID, LocalDate startDate, LocalDate endDate) {
        PropertyBag request = new PropertyBag(55, 10);
        request.setProperty("accountID", accountID);
        request.setProperty("startDate", startDate);
        request.setProperty("endDate", endDate);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();
    }

    @Override
    public List<Check> getChecksBetween(LocalDate startDate, LocalDate endDate) {
        PropertyBag request = new PropertyBag(55, 11);
        request.setProperty("startDate", startDate);
        request.setProperty("endDate", endDate);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();
    }

    @Override
    public List<Check> getAllChecksBetween(LocalDate startDate, LocalDate endDate) {
        // getChecksBetween (11) and getAllChecksBetween (12) send identical properties, so only
        // the operation number tells them apart.
        PropertyBag request = new PropertyBag(55, 12);
        request.setProperty("startDate", startDate);
        request.setProperty("endDate", endDate);

        TaskResult result = ServerConnection.sendRequest(request);

        return (List<Check>)result.getData();
    }

}
