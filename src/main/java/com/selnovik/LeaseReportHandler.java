/*
 * Routes fifteen lease report codes, 0 to 14, to ReportModels: vacancies (0 to 2), lease
 * expirations (3 to 5), security deposits (6 to 9), rent rolls (10 to 13) and rents (14). Other
 * codes return null. Each loader builds a Response with the request id and stores either the
 * report or the caught exception as the result. The by-id vacancy loaders take an Integer request
 * value, while the others read the "startDate" and "endDate" args and, where scoped, an id under
 * "buildingID" or "landlordID". Loaders 9 to 14 store a ServiceException without logging it.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LeaseReportHandler extends RequestHandler {
    private static Logger log = LoggerFactory.getLogger(LeaseReportHandler.class);

    @Override
    public Response handle(Request request) {
        // Within a group the scope order varies, for example code 0 is by landlord while code 2 is
        // by building. Each case returns, so there is no fallthrough.
        switch (request.getOperation()) {
            case 0:
                return loadVacanciesForLandlord(request);
            case 1:
                return loadAllVacancies(request);
            case 2:
                return loadVacanciesForBuilding(request);
            case 3:
                return loadLeaseExpirationsForBuilding(request);
            case 4:
                return loadLeaseExpirations(request);
            case 5:
                return loadLeaseExpirationsForLandlord(request);
            case 6:
                return loadSecurityDepositsForBuilding(request);
            case 7:
                return loadSecurityDepositsPerBuilding(request);
            case 8:
                return loadSecurityDepositsForLandlord(request);
            case 9:
                return loadSecurityDeposits(request);
            case 10:
                return loadRentRoll(request);
            case 11:
                return loadRentRollForBuilding(request);
            case 12:
                return loadRentRollPerBuilding(request);
            case 13:
                return loadRentRollForLandlord(request);
            case 14:
                return loadRents(request);
        }
        return null;
    }

    public static Response loadVacanciesForLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value must be an Integer. Null throws NullPointerException on unboxing and
            // another type throws ClassCastException, and either one is logged and becomes the
            // result.
            response.setResult(ReportModels.getVacancyByBuildingForLandlord(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadAllVacancies(Request request) {
        Response response = new Response(request.getId());
        try {
            // Reads nothing from the request and asks ReportModels for the unscoped vacancy report
            // with no arguments.
            response.setResult(ReportModels.getVacancies());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadVacanciesForBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // Same Integer rule as code 0, and the unboxed int goes to getVacancyForBuilding.
            response.setResult(ReportModels.getVacancyForBuilding(((Integer) request.getValue()).intValue()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadLeaseExpirationsForBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value under "buildingID" is passed unconverted, followed by the two dates. A
            // date arg of another type fails its cast before ReportModels is called.
            response.setResult(ReportModels.getLeaseExpirationForBuilding(request.getValue("buildingID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadLeaseExpirations(Request request) {
        Response response = new Response(request.getId());
        try {
            // A null date passes the cast unchanged and is handed to ReportModels as null.
            response.setResult(ReportModels.getLeaseExpiration((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadLeaseExpirationsForLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // Differs from code 3 only in the key, "landlordID", and in the ReportModels method it
            // calls.
            response.setResult(ReportModels.getLeaseExpirationByBuildingForLandlord(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadSecurityDepositsForBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // Uses the same argument layout as code 3: the id under "buildingID", then the start
            // and end dates.
            response.setResult(ReportModels.getSecurityDepositsForBuilding(request.getValue("buildingID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadSecurityDepositsPerBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // Takes only the date range. Codes 7 and 9 read the same args and differ only in the
            // ReportModels method they call.
            response.setResult(ReportModels.getSecurityDepositsByBuilding((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadSecurityDepositsForLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // Landlord-scoped deposits, using the same key and date layout as code 5.
            response.setResult(ReportModels.getSecurityDepositsByBuildingForLandlord(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadSecurityDeposits(Request request) {
        Response response = new Response(request.getId());
        try {
            // Unlike codes 0 to 8, this loader catches ServiceException before the general
            // handler, so that failure is returned as the result without being logged.
            response.setResult(ReportModels.getSecurityDeposits((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadRentRoll(Request request) {
        Response response = new Response(request.getId());
        try {
            // Rent roll loaders 10 to 13 share the ServiceException handling of code 9.
            response.setResult(ReportModels.getRentRoll((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadRentRollForBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // Building-scoped rent roll using the "buildingID" key, as codes 3 and 6 do.
            response.setResult(ReportModels.getRentRollForBuilding(request.getValue("buildingID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadRentRollPerBuilding(Request request) {
        Response response = new Response(request.getId());
        try {
            // Per-building rent roll over the date range, taking no id, like code 10.
            response.setResult(ReportModels.getRentRollByBuilding((LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadRentRollForLandlord(Request request) {
        Response response = new Response(request.getId());
        try {
            // The value under "landlordID" is passed to getRentRollByLandlord together with the
            // two dates.
            response.setResult(ReportModels.getRentRollByLandlord(request.getValue("landlordID"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }

    public static Response loadRents(Request request) {
        Response response = new Response(request.getId());
        try {
            // Unlike the rest, this reads a Lease array from the "leases" arg. A different
            // type under that key throws ClassCastException, which is logged.
            response.setResult(ReportModels.getRentReport((Lease[]) request.getArg("leases"), (LocalDate) request.getArg("startDate"), (LocalDate) request.getArg("endDate")));
        } catch (ServiceException t) {
            // A ServiceException from the rent report is returned without a log entry, matching
            // codes 9 to 13.
            response.setResult(t);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            response.setResult(e);
        }
        return response;
    }
}
