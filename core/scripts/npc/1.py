# The Guide of Sunny Field (NPC 1): plays his tune, asks for help against the mushrooms, and
# rewards a yes with potions, sols, exp and the valor buff (the one way to have it).
npc.playSong("mainmenu")
try:
    npc.sayNext("Welcome to Sunny Field, " + name + "! I am the Guide of this field.")
    if npc.sayYesNo("Mushrooms have overrun the field. Will you help us drive them back?"):
        npc.giveItem("potion", 3)
        npc.giveSols(100)
        npc.giveExp(10)
        npc.getPlayer().applyBuff("valor")
        npc.sayOk("Take these, and the blessing of valor: press E to blast the closest monster ahead of you.")
    else:
        npc.sayOk("Come back when you are ready, " + name + ".")
finally:
    npc.getPlayer().getMap().playMusic()
