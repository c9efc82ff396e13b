/*
 * Serves image and document requests by operation code. handle picks a static method, which reads
 * an Integer id, an Image2 object or named integers from the request, calls the matching
 * DocumentOperations method, and returns a Response tagged with the request's id. Lookups store
 * the service's return value. The three bulk deletions store true once the call returns, while
 * single-image deletions store the Boolean the service returns. ValidationException2 and
 * ServiceException are stored on the Response as they are; any other Exception is logged first and
 * then stored.
 */
package com.selnovik;

import com.drarara.core.data.Image2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageRequestHandler extends RequestHandler {

	/**
	 * Static logger shared by every method, written only from the last catch clause of each.
	 */
	private static Logger logger = LoggerFactory.getLogger(ImageRequestHandler.class);
	
	// Dispatches on the request's operation code; unknown codes yield null
	@Override
	public Response handle(Request request) {
		int id = request.getOperation();
		// Every code from 0 to 11 has a case, so only values outside that range reach the null
		// return.
		switch (id) {
            case 0:   return getBuildingImages(request);
            case 1:   return getTenantImages(request);
            case 2:   return getUnitImages(request);
            case 3:   return deleteBuildingImages(request);
            case 4:   return deleteTenantImages(request);
            case 5:   return deleteUnitImages(request);
            case 6:   return getThumbnailBytes(request);
            case 7:   return getImageBytes(request);
            case 8:   return findImages(request);
            case 9:   return deleteImage(request);
            case 10:   return deleteImageById(request);
            case 11:   return saveImage(request);
		}
		return null;
	}

	public static Response getBuildingImages(Request request) {
		Response response = new Response(request.getId());
		try {
			// The payload must be an Integer. null or another type fails inside the try and ends
			// up logged and stored on the Response.
			int imageID = (Integer) request.getPayload();
			response.setResult(DocumentOperations.getDocumentsByBuilding(imageID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getTenantImages(Request request) {
		Response response = new Response(request.getId());
		try {
			int imageID = (Integer) request.getPayload();
			// Same payload rule as getBuildingImages, routed to getDocumentsByTenant instead.
			response.setResult(DocumentOperations.getDocumentsByTenant(imageID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getUnitImages(Request request) {
		Response response = new Response(request.getId());
		try {
			int imageID = (Integer) request.getPayload();
			response.setResult(DocumentOperations.getDocumentsByUnit(imageID));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response deleteBuildingImages(Request request) {
		Response response = new Response(request.getId());
		try {
			int imageID = (Integer) request.getPayload();
			DocumentOperations.deleteBuildingDocuments(imageID);
			// deleteBuildingDocuments gives back nothing used here, so true only means the call
			// finished without throwing. On failure the result stays unset and the exception is
			// stored instead.
			response.setResult(true);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response deleteTenantImages(Request request) {
		Response response = new Response(request.getId());
		try {
			// Kept boxed as Integer rather than unboxed to int, so a null payload is passed on to
			// deleteTenantDocuments instead of failing here.
			Integer imageID = (Integer) request.getPayload();
			DocumentOperations.deleteTenantDocuments(imageID);
			response.setResult(true);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response deleteUnitImages(Request request) {
		Response response = new Response(request.getId());
		try {
			// Also kept boxed, so a null payload reaches deleteUnitDocuments unchanged.
			Integer imageID = (Integer) request.getPayload();
			DocumentOperations.deleteUnitDocuments(imageID);
			response.setResult(true);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getImageBytes(Request request) {
		Response response = new Response(request.getId());
		try {
			// The payload must be a whole Image2, not an id; the bytes from getDocumentBytes
			// become the result.
			Image2 image = (Image2) request.getPayload();
			response.setResult(DocumentOperations.getDocumentBytes(image));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response getThumbnailBytes(Request request) {
		Response response = new Response(request.getId());
		try {
			Image2 image = (Image2) request.getPayload();
			// Takes the same Image2 payload as getImageBytes but asks DocumentOperations for the
			// thumbnail instead.
			response.setResult(DocumentOperations.getDocumentThumbnail(image));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response findImages(Request request) {
		Response response = new Response(request.getId());
		try {
			// Owner id and owner type arrive as named integer parameters and are passed together
			// to getDocumentsByOwner.
			Integer dataID = request.getIntParameter("dataID");
			Integer dataType = request.getIntParameter("dataType");
			response.setResult(DocumentOperations.getDocumentsByOwner(dataID,dataType));
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response deleteImageById(Request request) {
		Response response = new Response(request.getId());
		try {
			int id = (Integer) request.getPayload();
			// Removes by numeric id, and the Boolean from removeDocument is stored unchanged.
			Boolean result = DocumentOperations.removeDocument(id);
			response.setResult(result);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response deleteImage(Request request) {
		Response response = new Response(request.getId());
		try {
			Image2 image = (Image2) request.getPayload();
			// Removes by passing the whole Image2 to deleteDocument, unlike deleteImageById, which
			// sends only an id.
			Boolean result = DocumentOperations.deleteDocument(image);
			response.setResult(result);
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}

	public static Response saveImage(Request request) {
		Response response = new Response(request.getId());
		try {
			// Unlike the other Image2 operations, the image to save arrives as the named parameter
			// image, not as the payload.
			Image2 image = (Image2) request.getParameter("image");
			response.setResult(DocumentOperations.saveDocument(image));
		} catch (ValidationException2 e) {
			response.setException(e);
		} catch (ServiceException e) {
			response.setException(e);
		}	catch (Exception e) {
			logger.error(e.getMessage(), e);
			response.setException(e);
		}
		return response;
	}
	
}
