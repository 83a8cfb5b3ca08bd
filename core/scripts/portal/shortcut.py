# The shortcut from Sunny Field to Reaper Summit opens to players of level 3 and above.
if portal.getPlayer().getLevel() >= 3:
    portal.getPlayer().warp(9, 0)
else:
    portal.sayOk("The path to Reaper Summit is too dangerous. Come back at level 3.")
