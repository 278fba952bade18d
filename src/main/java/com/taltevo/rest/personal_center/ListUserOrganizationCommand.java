package com.taltevo.rest.personal_center;

/** Lists the organizations of the signed-in user (the session says who). */
public class ListUserOrganizationCommand {
}
