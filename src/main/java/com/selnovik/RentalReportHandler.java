/*
 * Serves dated report requests. Each of ten method numbers maps to one DatedReportFacade call. All
 * of them except method 0 read "startDate" and "endDate" as LocalDate arguments, and five also
 * read an integer id argument. Every failure is logged and returned as the Response result, since
 * only Exception is caught here.
 */
package com.selnovik;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RentalReportHandler extends RequestHandler {
    
    private static final Logger log = LoggerFactory.getLogger(RentalReportHandler.class);
    
    @Override
    public Response handle(Request request) {
        // Methods 0 to 9 map to facade calls in order: default report, report, summary, detail,
        // totals, then the id-based report, summary, detail, totals and balance. Numbers outside
        // that range return null.
        switch (request.getMethod()) {            
            case 0:
                return listAllLoans(request);
            case 1:
                return listLoansByStartEnd(request);
            case 2:
                return listLoansByStatus(request);
            case 3:
                return listLoansByPriority(request);
            case 4:
                return listLoansByBuilding(request);
            case 5:
                return listLoansByDateRange(request);
            case 6:
                return listBuildingLoans(request);
            case 7:
                return listTenantLoans(request);
            case 8:
                return listUnitLoans(request);
            case 9:
                return listVendorLoans(request);
            default:
                return null;
        }
    }
    
    /**
     * Needs no arguments and returns the facade's default report.
     */
    public static Response listAllLoans(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getDefaultReport());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * A date argument that is not a LocalDate fails the cast and is logged like any other error.
     */
    public static Response listLoansByStartEnd(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getDatedReport( 
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Uses the same two date arguments as listLoansByStartEnd but asks for the summary.
     */
    public static Response listLoansByStatus(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getDatedSummary(
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Returns getDatedDetail for the date range.
     */
    public static Response listLoansByPriority(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getDatedDetail(
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * The id comes from the "buildingID" argument and goes first, ahead of the two dates.
     */
    public static Response listLoansByBuilding(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getIdDatedReport(
                    request.getIntArg("buildingID"),
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Returns getDatedTotals for the date range.
     */
    public static Response listLoansByDateRange(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getDatedTotals(
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Uses the same "buildingID" argument as method 4 but calls getIdDatedSummary.
     */
    public static Response listBuildingLoans(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getIdDatedSummary(
                    request.getIntArg("buildingID"),
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Passes the "tenantID" argument to getIdDatedDetail.
     */
    public static Response listTenantLoans(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getIdDatedDetail(
                    request.getIntArg("tenantID"),
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Passes the "unitID" argument to getIdDatedTotals.
     */
    public static Response listUnitLoans(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getIdDatedTotals(
                    request.getIntArg("unitID"),
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }
    
    /**
     * Passes the "vendorID" argument to getIdDatedBalance along with the dates.
     */
    public static Response listVendorLoans(Request request) {
        Response resp = new Response(request.getRequestId());
        
        try {
            resp.setResult(DatedReportFacade.getIdDatedBalance(
                    request.getIntArg("vendorID"),
                    (LocalDate) request.getArg("startDate"),
                    (LocalDate) request.getArg("endDate") ));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            
            resp.setResult(e);
        }
        
        return resp;
    }

}
